/*
 * Function object that reloads the first page of notifications and refreshes the unread count in
 * the given scope.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class RefreshOnScope(
    private val viewModel: BusinessNotificationViewModel,
    private val onError: (String) -> Unit,
    private val onUnAuthorized: () -> Unit,
) : (CoroutineScope) -> Job {
    override fun invoke(scope: CoroutineScope): Job {
        viewModel.loadInitNotifications(
            scope,
            onError,
            onUnAuthorized,
        )
        // The returned Job belongs to the count refresh, and the list reload's result is not
        // returned to the caller.
        return viewModel.refreshUnreadNotiCount(
            scope,
            onError,
            onUnAuthorized,
        )
    }
}
