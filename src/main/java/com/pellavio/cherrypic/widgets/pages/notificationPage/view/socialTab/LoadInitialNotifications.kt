/*
 * When initValue is false, loads the initial notifications, then the notification config, and then
 * calls setInitValue. With initValue true the function does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab

import kotlinx.coroutines.CoroutineScope

suspend fun loadInitialNotifications(
    initValue: Boolean,
    viewModel: SocialNotificationViewModel,
    scope: CoroutineScope,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    setInitValue: () -> Unit,
) {
    if (!initValue) {
        viewModel.loadInitNotifications(scope, onError, onDisconnected)
        viewModel.loadNotificationConfig(onError, onDisconnected)
        setInitValue()
    }
}
