/*
 * No-argument callable that always passes true to showInfoDialog.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

class ShowInfoDialogTrue(private val showInfoDialog: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = showInfoDialog(true)
}
