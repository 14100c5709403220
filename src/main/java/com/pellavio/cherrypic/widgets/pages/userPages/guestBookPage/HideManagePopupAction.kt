/*
 * Callable with no arguments: closes the guest book manage popup by passing false to its callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

class HideManagePopupAction(
    private val showGuestBookManagePopup: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showGuestBookManagePopup(false)
    }
}
