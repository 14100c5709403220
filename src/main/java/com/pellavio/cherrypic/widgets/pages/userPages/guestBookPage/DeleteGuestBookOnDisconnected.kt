/*
 * Wraps a no-argument callback that invokeSuspend runs as is.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

internal class DeleteGuestBookOnDisconnected(private val onDisconnected: () -> Unit) {
    fun invokeSuspend() {
        onDisconnected()
    }
}
