/*
 * Runs a pull-to-refresh for the settings page as a callable action. Calling it launches a
 * coroutine in the given scope and raises the shared refreshing flag. It then restarts loading of
 * whichever activity-log tab is selected, and lowers the flag once that load has finished.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class PullToRefreshAction(
    private val scope: CoroutineScope,
    private val refreshing: MutableState<Boolean>,
    private val viewModel: SettingViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The flag is set inside the launched coroutine, so it turns on only when the
            // coroutine body starts.
            refreshing.value = true
            // Reload the selected activity log from the start and wait for it before ending the refresh
            if (viewModel.menu.value == EMenuSettingPage.MY_ACTIVITY_LOG) {
                when (viewModel.selectedMyActivityMenu.value) {
                    EMenuMyActivityLog.SELL_MENU -> viewModel.initLoadUserSellHistory(onError, onDisconnected).join()
                    EMenuMyActivityLog.PURCHASE_MENU -> viewModel.initLoadUserPurchaseHistory(onError, onDisconnected).join()
                    EMenuMyActivityLog.HISTORY_MENU -> viewModel.initLoadUserChargeHistory(onError, onDisconnected).join()
                    EMenuMyActivityLog.DONATION_MENU -> viewModel.initLoadUserDonationHistory(onError, onDisconnected).join()
                    else -> Unit
                }
            }
            // This line is reached on every path. When another menu or tab is selected, nothing is
            // reloaded and the flag drops right after being raised.
            refreshing.value = false
        }
    }
}
