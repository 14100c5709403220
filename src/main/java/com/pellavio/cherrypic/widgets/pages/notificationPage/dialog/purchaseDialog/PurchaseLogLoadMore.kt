/*
 * Wraps the view model's load-more request as a (CoroutineScope) -> Unit callback, passing the
 * stored error and disconnect handlers on each call.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.purchaseDialog

import kotlinx.coroutines.CoroutineScope

internal class PurchaseLogLoadMore(
    private val viewModel: NotificationPagePurchaseLogDialogViewModel,
    private val onError: (msg: String) -> Unit,
    private val onDisconnected: () -> Unit
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        viewModel.loadMoreUserPurchaseHistory(onError, onDisconnected)
    }
}
