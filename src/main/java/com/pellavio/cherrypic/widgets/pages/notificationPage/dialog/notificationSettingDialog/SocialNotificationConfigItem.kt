/*
 * Supplies the SOCIAL category's toggle row, passing that enum entry's tab name and description
 * resources to NotificationSettingItem along with the caller-owned State and setter.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

internal class SocialNotificationConfigItem(
    private val socialNotificationConfig: State<Boolean>,
    private val setSocialNotificationConfig: (Boolean) -> Unit
) {
    /**
     * The State object is passed instead of its current value, so NotificationSettingItem reads
     * the value itself.
     */
    @Composable
    operator fun invoke(listScope: LazyItemScope) {
        NotificationSettingItem(
            ECategoryNotification.SOCIAL.tabNameRes,
            ECategoryNotification.SOCIAL.categoryDescriptionRes,
            socialNotificationConfig,
            { setSocialNotificationConfig(it) }
        )
    }
}
