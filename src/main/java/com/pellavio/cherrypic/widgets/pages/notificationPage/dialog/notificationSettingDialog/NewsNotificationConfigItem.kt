/*
 * Composes the NEWS category row of the notification settings dialog, pairing the
 * ECategoryNotification.NEWS labels with the State<Boolean> and setter supplied at construction.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

internal class NewsNotificationConfigItem(
    private val newsNotificationConfig: State<Boolean>,
    private val setNewsNotificationConfig: (Boolean) -> Unit
) {
    /**
     * Any Boolean that NotificationSettingItem reports goes through the wrapping lambda to
     * setNewsNotificationConfig. Updating the State is left to the caller.
     */
    @Composable
    operator fun invoke(listScope: LazyItemScope) {
        NotificationSettingItem(
            ECategoryNotification.NEWS.tabNameRes,
            ECategoryNotification.NEWS.categoryDescriptionRes,
            newsNotificationConfig,
            { setNewsNotificationConfig(it) }
        )
    }
}
