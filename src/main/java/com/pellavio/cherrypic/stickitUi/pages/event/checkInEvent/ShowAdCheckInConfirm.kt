/*
 * No-argument callable that invokes the confirm-dialog callback with a null Calendar each time.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import java.util.Calendar

class ShowAdCheckInConfirm(private val showAdCheckInConfirmDialog: (Calendar?) -> Unit) : () -> Unit {
    override fun invoke() = showAdCheckInConfirmDialog(null)
}
