/*
 * Forwards a scroll-triggered request for the next page to the view model, together with the given
 * scope and the error and disconnect callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab

import kotlinx.coroutines.CoroutineScope

fun loadMoreNotificationsOnScroll(
    it: CoroutineScope,
    viewModel: SocialNotificationViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
) {
    viewModel.loadMoreNotifications(it, onError, onDisconnected)
}
