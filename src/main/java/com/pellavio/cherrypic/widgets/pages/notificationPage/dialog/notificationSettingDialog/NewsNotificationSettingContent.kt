/*
 * Returns a lazy-list item body for the NEWS notification category. It hands that category's tab
 * name and description resources, along with the view model's newsNotificationConfig, to
 * NotificationSettingItem.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

internal fun NewsNotificationSettingContent(
  viewModel: NotificationPageNotificationSettingDialogViewModel,
  onError: (String) -> Unit,
  onDisconnected: () -> Unit
): @Composable LazyItemScope.() -> Unit =
  {
    NotificationSettingItem(
      ECategoryNotification.NEWS.tabNameRes,
      ECategoryNotification.NEWS.categoryDescriptionRes,
      viewModel.newsNotificationConfig,
      {
        // Each toggle sends its new value to the view model, together with both failure callbacks.
        viewModel.setNewsNotificationConfig(it, onError, onDisconnected)
      }
    )
  }
