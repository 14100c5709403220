/*
 * Returns a lambda that ignores its CoroutineScope argument and asks the view model to load more
 * purchase history, passing both callbacks through.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.purchaseDialog

import kotlinx.coroutines.CoroutineScope

internal fun LoadMorePurchaseHistoryAction(
    viewModel: NotificationPagePurchaseLogDialogViewModel,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
): (CoroutineScope) -> Unit = {
    viewModel.loadMoreUserPurchaseHistory(
        onError = onError,
        onDisconnected = onDisconnected
    )
}
