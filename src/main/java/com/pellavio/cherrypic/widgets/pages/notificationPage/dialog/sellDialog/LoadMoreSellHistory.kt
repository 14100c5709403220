/*
 * Adapts the view model's load-more request to a function taking a coroutine scope, passing on the
 * stored error and disconnect callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog

import kotlinx.coroutines.CoroutineScope

class LoadMoreSellHistory(
    private val viewModel: NotificationPageSellLogDialogViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (CoroutineScope) -> Unit {
    /**
     * The scope argument is never used.
     */
    override fun invoke(it: CoroutineScope) {
        viewModel.loadMoreUserSellHistory(
            onError = onError,
            onDisconnected = onDisconnected,
        )
    }
}
