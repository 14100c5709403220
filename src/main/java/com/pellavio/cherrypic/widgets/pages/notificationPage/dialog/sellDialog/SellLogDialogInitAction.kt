/*
 * Suspend action that loads sell history once. When initValue is false, it calls
 * initLoadUserSellHistory and then setInit.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog

class SellLogDialogInitAction(
    private val initValue: Boolean,
    private val viewModel: NotificationPageSellLogDialogViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val setInit: () -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (!initValue) {
            viewModel.initLoadUserSellHistory(
                onError = onError,
                onDisconnected = onDisconnected,
            )
            // setInit is reached only after the load call returns.
            setInit()
        }
    }
}
