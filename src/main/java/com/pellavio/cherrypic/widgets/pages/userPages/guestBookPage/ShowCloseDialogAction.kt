/*
 * Callable with no arguments: passes true to the close-guest-book dialog callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

class ShowCloseDialogAction(
    private val showCloseGuestBookDialog: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showCloseGuestBookDialog(true)
    }
}
