/*
 * Reloads the selected activity-log history on pull-to-refresh. Each call launches a coroutine
 * that raises the shared refreshing flag, picks one loader by the view model's sub-menu, waits for
 * its job and then lowers the flag.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements Function0<Unit> so an instance can be passed wherever a no-argument callback is
 * expected.
 */
class PullToRefreshAction(
    private val localScope: CoroutineScope,
    private val refreshing: MutableState<Boolean>,
    private val viewModel: SettingViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        localScope.launch {
            refreshing.value = true
            // Only the MY_ACTIVITY_LOG page reloads; on any other page the flag just goes true and
            // straight back to false.
            if (viewModel.menu.value == EMenuSettingPage.MY_ACTIVITY_LOG) {
                when (viewModel.selectedMyActivityMenu.value) {
                    EMenuMyActivityLog.SELL_MENU -> {
                        // join suspends until the load job completes, keeping refreshing true for
                        // the whole load.
                        viewModel.initLoadUserSellHistory(
                            onError = onError,
                            onDisconnected = onDisconnected
                        ).join()
                    }

                    EMenuMyActivityLog.PURCHASE_MENU -> {
                        viewModel.initLoadUserPurchaseHistory(
                            onError = onError,
                            onDisconnected = onDisconnected
                        ).join()
                    }

                    EMenuMyActivityLog.HISTORY_MENU -> {
                        viewModel.initLoadUserChargeHistory(
                            onError = onError,
                            onDisconnected = onDisconnected
                        ).join()
                    }

                    EMenuMyActivityLog.DONATION_MENU -> {
                        viewModel.initLoadUserDonationHistory(
                            onError = onError,
                            onDisconnected = onDisconnected
                        ).join()
                    }


                    else -> {
                        // other menus have nothing to reload
                    }
                }
            }
            // Runs after the chosen loader's job finishes, or at once when nothing was loaded.
            refreshing.value = false
        }
    }
}
