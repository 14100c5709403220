/*
 * Wraps the view model's follow-setting update in a plain Boolean callback that also carries the
 * error and disconnect handlers.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

internal fun FollowNotificationConfigChange(
  viewModel: NotificationPageNotificationSettingDialogViewModel,
  onError: (String) -> Unit,
  onDisconnected: () -> Unit
): (Boolean) -> Unit =
  {
    viewModel.setFollowNotificationConfig(it, onError, onDisconnected)
  }
