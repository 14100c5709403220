/*
 * Returns a lazy-list item body for the ALL notification category. It passes that category's tab
 * name and description resources, along with the view model's allNotificationConfig, into
 * NotificationSettingItem.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

internal fun AllNotificationSettingContent(
  viewModel: NotificationPageNotificationSettingDialogViewModel,
  onError: (String) -> Unit,
  onDisconnected: () -> Unit
): @Composable LazyItemScope.() -> Unit =
  {
    NotificationSettingItem(
      ECategoryNotification.ALL.tabNameRes,
      ECategoryNotification.ALL.categoryDescriptionRes,
      viewModel.allNotificationConfig,
      {
        // Each toggle sends its new value to the view model, together with both failure callbacks.
        viewModel.setAllNotificationConfig(it, onError, onDisconnected)
      }
    )
  }
