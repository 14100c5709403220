/*
 * No-argument callable that always passes false to the special-gift success callback.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

class ShowSpecialGiftSuccessFalse(
    private val showSpecialGiftSuccessDialog: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() = showSpecialGiftSuccessDialog(false)
}
