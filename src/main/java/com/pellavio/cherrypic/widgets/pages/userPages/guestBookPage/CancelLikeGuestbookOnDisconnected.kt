/*
 * Wraps a no-argument callback and runs it whenever invokeSuspend is called.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

internal class CancelLikeGuestbookOnDisconnected(
    private val onDisconnected: () -> Unit
) {
    fun invokeSuspend() {
        onDisconnected()
    }
}
