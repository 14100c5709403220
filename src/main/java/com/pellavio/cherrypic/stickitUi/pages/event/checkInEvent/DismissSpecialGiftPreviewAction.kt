/*
 * Closes the special gift preview by passing false to the dialog visibility callback.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

private class DismissSpecialGiftPreviewAction(
    private val showSpecialGiftPreviewDialog: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showSpecialGiftPreviewDialog(false)
    }
}
