/*
 * Loads the next page of the activity-log tab that is selected on the settings page. It is called
 * with a coroutine scope, and does nothing when another settings menu or an unlisted tab is
 * selected.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage

import kotlinx.coroutines.CoroutineScope

internal class SettingPagePhoneActivityLogLoader(
    private val viewModel: SettingViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        if (viewModel.menu.value == EMenuSettingPage.MY_ACTIVITY_LOG) {
            // Unlike the pull-to-refresh path, nothing returned by these loadMore calls is
            // awaited, so invoke returns without waiting for the page to arrive.
            when (viewModel.selectedMyActivityMenu.value) {
                EMenuMyActivityLog.SELL_MENU -> viewModel.loadMoreUserSellHistory(onError, onDisconnected)
                EMenuMyActivityLog.PURCHASE_MENU -> viewModel.loadMoreUserPurchaseHistory(onError, onDisconnected)
                EMenuMyActivityLog.HISTORY_MENU -> viewModel.loadMoreUserChargeHistory(onError, onDisconnected)
                EMenuMyActivityLog.DONATION_MENU -> viewModel.loadMoreUserDonationHistory(onError, onDisconnected)
                else -> Unit
            }
        }
    }
}
