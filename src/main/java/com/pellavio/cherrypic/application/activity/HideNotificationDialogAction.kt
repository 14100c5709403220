/*
 * Action that hides the notification setting dialog by setting its shared Compose state to false.
 */
package com.pellavio.cherrypic.application.activity

import androidx.compose.runtime.MutableState

internal class HideNotificationDialogAction(
    private val showNotificationSettingDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showNotificationSettingDialog.value = false
    }
}
