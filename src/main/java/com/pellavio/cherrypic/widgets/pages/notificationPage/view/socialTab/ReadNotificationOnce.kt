/*
 * Marks one notification as read by handing its id and the error and disconnect callbacks to the
 * view model.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab

suspend fun readNotificationOnce(
    notificationId: Long,
    viewModel: SocialNotificationViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
) {
    viewModel.readNotification(notificationId, onError, onDisconnected)
}
