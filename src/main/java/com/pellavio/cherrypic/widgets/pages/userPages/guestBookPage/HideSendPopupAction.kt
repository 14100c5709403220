/*
 * Callable with no arguments: hides the send popup by passing false to its callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

class HideSendPopupAction(private val showGuestBookSendPopup: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        showGuestBookSendPopup(false)
    }
}
