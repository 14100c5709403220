/*
 * Runs the first sell-history load as a suspend action. When initValue is false, it calls the view
 * model's initial load and then setInit.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog

class SellLogContentInitAction(
    private val initValue: Boolean,
    private val viewModel: NotificationPageSellLogDialogViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val setInit: () -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // When initValue is true, neither the load nor setInit runs.
        if (!initValue) {
            viewModel.initLoadUserSellHistory(
                onError = onError,
                onDisconnected = onDisconnected,
            )
            setInit()
        }
    }
}
