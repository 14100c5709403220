/*
 * One-time start-up loader: when not yet initialized, it fetches the first page of notifications
 * and then the notification settings through the view model. It then marks initialization done.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import kotlinx.coroutines.CoroutineScope

suspend fun loadInitAndConfig(
    isInitialized: Boolean,
    viewModel: BusinessNotificationViewModel,
    coroutineScope: CoroutineScope,
    onError: (String) -> Unit,
    onUnAuthorized: () -> Unit,
    setInitialized: () -> Unit,
) {
    // When isInitialized is already true, the call does nothing.
    if (!isInitialized) {
        viewModel.loadInitNotifications(
            coroutineScope,
            onError,
            onUnAuthorized,
        )
        viewModel.loadNotificationConfig(
            onError,
            onUnAuthorized,
        )
        setInitialized()
    }
}
