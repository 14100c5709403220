/*
 * Wraps a no-argument callback that invokeSuspend runs as is.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

internal class CreateGuestbookOnDisconnected(private val onDisconnected: () -> Unit) {
    fun invokeSuspend() {
        onDisconnected()
    }
}
