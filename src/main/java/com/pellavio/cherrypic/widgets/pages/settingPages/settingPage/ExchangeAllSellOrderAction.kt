/*
 * Wraps a SettingViewModel call as a no-argument function, so invoking it runs
 * exchangeAllSellOrderToCherry with the stored callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

internal class ExchangeAllSellOrderAction(
    private val viewModel: SettingViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.exchangeAllSellOrderToCherry(onError, onDisconnected)
    }
}
