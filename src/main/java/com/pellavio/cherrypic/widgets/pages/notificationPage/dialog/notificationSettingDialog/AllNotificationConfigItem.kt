/*
 * Renders the settings row for the ALL notification category. It passes that entry's tab name and
 * description resources, the caller's on/off State and a setter callback to
 * NotificationSettingItem.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

/**
 * The caller owns both the State and the setter. This class only holds them and never writes the
 * value itself.
 */
internal class AllNotificationConfigItem(
    private val allNotificationConfig: State<Boolean>,
    private val setAllNotificationConfig: (Boolean) -> Unit
) {

    @Composable
    operator fun invoke(listScope: LazyItemScope) {
        NotificationSettingItem(
            ECategoryNotification.ALL.tabNameRes,
            ECategoryNotification.ALL.categoryDescriptionRes,
            allNotificationConfig,
            { setAllNotificationConfig(it) }
        )
    }
}
