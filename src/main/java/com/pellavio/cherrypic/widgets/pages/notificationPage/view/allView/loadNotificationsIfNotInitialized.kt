/*
 * Runs one-time notification setup guarded by a caller-held flag, which the caller sets through
 * setInitValue.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import kotlinx.coroutines.CoroutineScope

fun loadNotificationsIfNotInitialized(
    initValue: Boolean,
    viewModel: AllNotificationViewModel,
    scope: CoroutineScope,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    setInitValue: () -> Unit
) {
    if (!initValue) {
        // A logged-out user gets neither the notification list nor the notification config.
        if (viewModel.isLogin()) {
            viewModel.loadInitNotifications(scope, onError, onDisconnected)
            viewModel.loadNotificationConfig(onError, onDisconnected)
        }
        // The flag is set even when logged out, so logging in afterward loads nothing through this
        // path unless the flag is reset.
        setInitValue()
    }
}
