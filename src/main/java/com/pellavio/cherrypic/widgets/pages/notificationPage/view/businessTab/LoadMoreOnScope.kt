/*
 * Paging function object: it holds the view model and the error callbacks, so a caller supplies
 * only a coroutine scope to load the next page of notifications.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import kotlinx.coroutines.CoroutineScope

class LoadMoreOnScope(
    private val viewModel: BusinessNotificationViewModel,
    private val onError: (String) -> Unit,
    private val onUnAuthorized: () -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        viewModel.loadMoreNotifications(
            scope,
            onError,
            onUnAuthorized,
        )
    }
}
