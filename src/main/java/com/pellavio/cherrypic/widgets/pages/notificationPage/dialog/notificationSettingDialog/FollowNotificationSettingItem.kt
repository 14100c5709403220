/*
 * Builds the follow category's row for the notification settings dialog: the category's title and
 * description resources, the view model's follow switch state, and a change handler that receives
 * the error and disconnection callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

/**
 * Returns a LazyItemScope content lambda instead of drawing UI itself, so a caller can hand it to
 * a lazy list as an item; nothing is composed until the list invokes it.
 */
fun FollowNotificationSettingItem(
    viewModel: NotificationPageNotificationSettingDialogViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    NotificationSettingItem(
        ECategoryNotification.FOLLOW.tabNameRes,
        ECategoryNotification.FOLLOW.categoryDescriptionRes,
        viewModel.followNotificationConfig,
        FollowNotificationConfigChange(
            viewModel,
            onError,
            onDisconnected
        )
    )
}
