/*
 * No-argument callable that always passes false to showInfoDialog.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

class ShowInfoDialogFalse(private val showInfoDialog: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = showInfoDialog(false)
}
