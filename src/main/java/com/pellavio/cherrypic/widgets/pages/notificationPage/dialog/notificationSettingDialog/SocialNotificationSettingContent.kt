/*
 * Returns a lazy-list item body for the SOCIAL notification category. It passes that category's
 * tab name and description resources, along with the view model's socialNotificationConfig, into
 * NotificationSettingItem.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

internal fun SocialNotificationSettingContent(
  viewModel: NotificationPageNotificationSettingDialogViewModel,
  onError: (String) -> Unit,
  onDisconnected: () -> Unit
): @Composable LazyItemScope.() -> Unit =
  {
    NotificationSettingItem(
      ECategoryNotification.SOCIAL.tabNameRes,
      ECategoryNotification.SOCIAL.categoryDescriptionRes,
      viewModel.socialNotificationConfig,
      {
        // Each toggle sends its new value to the view model, together with both failure callbacks.
        viewModel.setSocialNotificationConfig(it, onError, onDisconnected)
      }
    )
  }
