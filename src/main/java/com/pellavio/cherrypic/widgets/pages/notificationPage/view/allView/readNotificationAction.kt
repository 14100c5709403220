/*
 * Suspending pass-through that marks one notification as read in the given category, forwarding
 * errors and disconnects to the caller's callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification

suspend fun readNotificationAction(
    id: Long,
    notification: ECategoryNotification,
    viewModel: AllNotificationViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
) {
    viewModel.readNotification(id, notification, onError, onDisconnected)
}
