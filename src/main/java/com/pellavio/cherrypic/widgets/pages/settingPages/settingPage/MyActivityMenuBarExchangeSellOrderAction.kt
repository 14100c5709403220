/*
 * Wraps a single call to SettingViewModel.exchangeAllSellOrderToCherry as a no-argument function,
 * passing along the stored error and disconnection callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

internal class MyActivityMenuBarExchangeSellOrderAction(
    private val viewModel: SettingViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.exchangeAllSellOrderToCherry(onError, onDisconnected)
    }
}
