/*
 * Loads the first notifications and the notification config only while initValue is false, then
 * calls setInitValue after both calls return.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

import kotlinx.coroutines.CoroutineScope

suspend fun initNotificationsOnce(
    initValue: Boolean,
    viewModel: NewsNotificationViewModel,
    scope: CoroutineScope,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    setInitValue: () -> Unit
) {
    if (!initValue) {
        viewModel.loadInitNotifications(scope, onError, onDisconnected)
        viewModel.loadNotificationConfig(onError, onDisconnected)
        setInitValue()
    }
}
