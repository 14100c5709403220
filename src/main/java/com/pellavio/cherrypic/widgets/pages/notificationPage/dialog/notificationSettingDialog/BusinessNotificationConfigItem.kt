/*
 * Builds the settings row for the BUSINESS notification category. Its tab name and description
 * resources come from ECategoryNotification.BUSINESS, while the on/off value and its setter are
 * passed in by the caller.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

internal class BusinessNotificationConfigItem(
    private val businessNotificationConfig: State<Boolean>,
    private val setBusinessNotificationConfig: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(listScope: LazyItemScope) {
        // The lambda forwards each Boolean it receives unchanged to the stored setter.
        NotificationSettingItem(
            ECategoryNotification.BUSINESS.tabNameRes,
            ECategoryNotification.BUSINESS.categoryDescriptionRes,
            businessNotificationConfig,
            { setBusinessNotificationConfig(it) }
        )
    }
}
