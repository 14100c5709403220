/*
 * No-argument callable that always passes true to the special-gift preview callback.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

class ShowSpecialGiftPreviewTrue(private val showSpecialGiftPreviewDialog: (Boolean) -> Unit) :
    () -> Unit {
    override fun invoke() = showSpecialGiftPreviewDialog(true)
}
