/*
 * Marks one notification as read by passing its id and both error callbacks to the view model's
 * readNotification.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

suspend fun markNotificationRead(
    notificationId: Long,
    viewModel: BusinessNotificationViewModel,
    onError: (String) -> Unit,
    onUnAuthorized: () -> Unit,
) {
    viewModel.readNotification(
        notificationId,
        onError,
        onUnAuthorized,
    )
}
