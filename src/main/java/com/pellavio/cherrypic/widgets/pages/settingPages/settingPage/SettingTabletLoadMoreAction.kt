/*
 * Loads the next page of the activity-log list for whichever activity tab is selected. It does
 * this only while the settings menu is MY_ACTIVITY_LOG and otherwise does nothing. Errors reach
 * the caller through onError, and loss of connection through onDisconnected.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage

import kotlinx.coroutines.CoroutineScope

internal class SettingTabletLoadMoreAction
    (
    private val viewModel: SettingViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : Function1<CoroutineScope, Unit> {
    override fun invoke(scope: CoroutineScope) {
        // With any other settings menu open, the call has no effect.
        if (viewModel.menu.value == EMenuSettingPage.MY_ACTIVITY_LOG) {
            // The cast throws if selectedMyActivityMenu holds a value of another type. Each of the
            // four tabs maps to its own view model loader, and any other value loads nothing.
            when (viewModel.selectedMyActivityMenu.value as EMenuMyActivityLog) {
                EMenuMyActivityLog.SELL_MENU -> {
                    viewModel.loadMoreUserSellHistory(
                        onError,
                        onDisconnected
                    )
                }
                EMenuMyActivityLog.PURCHASE_MENU -> {
                    viewModel.loadMoreUserPurchaseHistory(
                        onError,
                        onDisconnected
                    )
                }
                EMenuMyActivityLog.HISTORY_MENU -> {
                    viewModel.loadMoreUserChargeHistory(
                        onError,
                        onDisconnected
                    )
                }
                EMenuMyActivityLog.DONATION_MENU -> {
                    viewModel.loadMoreUserDonationHistory(
                        onError,
                        onDisconnected
                    )
                }
                else -> {}
            }
        }
    }
}
