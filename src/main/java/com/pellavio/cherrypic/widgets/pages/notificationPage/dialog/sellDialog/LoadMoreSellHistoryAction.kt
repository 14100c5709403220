/*
 * Wraps a request for the next page of sell history as a function of a coroutine scope, passing
 * the stored error and disconnection callbacks to the view model's loader.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog

import kotlinx.coroutines.CoroutineScope

class LoadMoreSellHistoryAction(
    private val viewModel: NotificationPageSellLogDialogViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
): (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        viewModel.loadMoreUserSellHistory(
            onError = onError,
            onDisconnected = onDisconnected
        )
    }
}
