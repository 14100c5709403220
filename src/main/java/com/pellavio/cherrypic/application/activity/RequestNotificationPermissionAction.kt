/*
 * Action that asks the activity to request notification permission, then hides the notification
 * setting dialog by clearing its state.
 */
package com.pellavio.cherrypic.application.activity

import androidx.compose.runtime.MutableState

internal class RequestNotificationPermissionAction(
    private val activity: MainActivity,
    private val showNotificationSettingDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        activity.requestNotificationPermissionAppLaunch()
        showNotificationSettingDialog.value = false
    }
}
