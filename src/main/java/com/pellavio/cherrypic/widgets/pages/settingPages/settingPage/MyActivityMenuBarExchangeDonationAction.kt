/*
 * Wraps a single call to SettingViewModel.exchangeAllDonationToCherry as a no-argument function,
 * passing along the stored error and disconnection callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

internal class MyActivityMenuBarExchangeDonationAction(
    private val viewModel: SettingViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.exchangeAllDonationToCherry(onError, onDisconnected)
    }
}
