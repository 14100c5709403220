/*
 * Performs the settings page's one-time load: unless it is already initialized, it asks the view
 * model for the user balance, the settled cherry and the activity menu, then calls setInit so the
 * caller can record that the load is done.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog

class SettingComposableInitCoroutine(
    private val initValue: Boolean,
    private val viewModel: SettingViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val tabName: String,
    private val setInit: () -> Unit,
) {
    // Loads the initial page data once, then marks the page as initialized.
    fun run() {
        if (!initValue) {
            viewModel.loadUserBalance(onError, onDisconnected)
            viewModel.loadSettledCherry(onError, onDisconnected)
            // Only the exact string "donation" picks the donation menu; any other tab name,
            // including an empty one, falls back to the sell menu.
            if (tabName == "donation") {
                viewModel.selectMyActivityMenu(
                    EMenuMyActivityLog.DONATION_MENU, onError, onDisconnected
                )
            } else {
                viewModel.selectMyActivityMenu(
                    EMenuMyActivityLog.SELL_MENU, onError, onDisconnected
                )
            }
            setInit()
        }
    }
}
