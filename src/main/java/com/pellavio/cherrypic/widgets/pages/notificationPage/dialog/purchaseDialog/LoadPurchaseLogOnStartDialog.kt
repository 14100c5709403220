/*
 * Runs the first purchase-history load only while initValue is false, then calls setInit to record
 * that it has run.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.purchaseDialog

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadPurchaseLogOnStartDialog(
    initValue: Boolean,
    viewModel: NotificationPagePurchaseLogDialogViewModel,
    onError: (msg: String) -> Unit,
    onDisconnected: () -> Unit,
    setInit: () -> Unit
) {
    if (!initValue) {
        viewModel.initLoadUserPurchaseHistory(onError, onDisconnected)

        // setInit runs only after the load call returns, and never when initValue is already true.
        setInit.invoke()
    }
}
