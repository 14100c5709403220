/*
 * Shows the FOLLOW category's notification toggle row by calling NotificationSettingItem with that
 * enum entry's tab name and description resources plus the caller's State and setter.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

internal class FollowNotificationConfigItem(
    private val followNotificationConfig: State<Boolean>,
    private val setFollowNotificationConfig: (Boolean) -> Unit
) {
    /**
     * The operator modifier makes the row callable as item(listScope), so it can be written inside
     * a lazy list item like a composable function call.
     */
    @Composable
    operator fun invoke(listScope: LazyItemScope) {
        NotificationSettingItem(
            ECategoryNotification.FOLLOW.tabNameRes,
            ECategoryNotification.FOLLOW.categoryDescriptionRes,
            followNotificationConfig,
            { setFollowNotificationConfig(it) }
        )
    }
}
