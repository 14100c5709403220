/*
 * Click action for exchanging one donation log entry. It scrolls the list back to its first item
 * and asks the view model to exchange that donation order by its id, passing the error and
 * disconnect callbacks through.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.lazy.LazyListState

import com.pellavio.cherrypic.models.vo.transaction.log.DonationLogValue
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.SettingViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DonationExchangeAction(
    private val scope: CoroutineScope,
    private val viewModel: SettingViewModel,
    private val item: DonationLogValue,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so the exchange request starts without waiting for the scroll to
        // finish.
        scope.launch { listState.scrollToItem(0) }
        viewModel.exchangeDonationOrderToCherry(item.id, onError, onDisconnected)
    }
}
