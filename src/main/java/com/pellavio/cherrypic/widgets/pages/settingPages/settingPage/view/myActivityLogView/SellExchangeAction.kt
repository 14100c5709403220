/*
 * Click action for exchanging one sell log entry. It scrolls the list to its first item, then asks
 * the view model to exchange that sell order by its id, with the error and disconnect callbacks
 * passed through.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.lazy.LazyListState

import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.SettingViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SellExchangeAction(
    private val scope: CoroutineScope,
    private val viewModel: SettingViewModel,
    private val item: SellLogValue,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        // The scroll runs in its own coroutine, so the exchange call below does not wait for it.
        scope.launch { listState.scrollToItem(0) }
        viewModel.exchangeSellOrderToCherry(item.id, onError, onDisconnected)
    }
}
