/*
 * Returns a lazy-list item body for the BUSINESS notification category. It feeds that category's
 * tab name and description resources, along with the view model's businessNotificationConfig, into
 * NotificationSettingItem.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

internal fun BusinessNotificationSettingContent(
  viewModel: NotificationPageNotificationSettingDialogViewModel,
  onError: (String) -> Unit,
  onDisconnected: () -> Unit
): @Composable LazyItemScope.() -> Unit =
  {
    NotificationSettingItem(
      ECategoryNotification.BUSINESS.tabNameRes,
      ECategoryNotification.BUSINESS.categoryDescriptionRes,
      viewModel.businessNotificationConfig,
      {
        // Each toggle passes its new value to the view model's business setter, along with the
        // error and disconnect callbacks.
        viewModel.setBusinessNotificationConfig(it, onError, onDisconnected)
      }
    )
  }
