/*
 * Wraps a no-argument callback that invokeSuspend runs directly.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

internal class InitLoadBlockInfoOnDisconnected(private val onDisconnected: () -> Unit) {
    fun invokeSuspend() {
        onDisconnected()
    }
}
