/*
 * Passes a read request for one notification id to the view model, along with the error callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

suspend fun readNotificationById(
    viewModel: NewsNotificationViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    notificationId: Long
) {
    viewModel.readNotification(notificationId, onError, onDisconnected)
}
