/*
 * Fills a lazy list with the sell-log table: one header item, one row for each entry in the view
 * model's sell log list, and a trailing spacer. Rows read focus state from the view model and send
 * focus and exchange requests back to it. The shared list state and coroutine scope let an
 * exchange jump the list back to its first item.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.SellTableRow
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView.MyActivityLogTableHeader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SellLogListBuilder(
    private val rowScope: RowScope,
    private val viewModel: NotificationPageSellLogDialogViewModel,
    private val scope: CoroutineScope,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val listState: LazyListState
): (LazyListScope) -> Unit{
    override fun invoke(lazyListScope: LazyListScope) {
        // Weight is only reachable inside a RowScope, so it is built once from the stored row
        // scope and handed to every row.
        val modifier = with(rowScope) { Modifier.Companion.weight(1f) }
        // 헤더
        lazyListScope.item {
            rowScope.MyActivityLogTableHeader(
                EMenuMyActivityLog.SELL_MENU,
            )
        }

        // 실제 로그 내용
        lazyListScope.items(viewModel.sellLogList) { sellLog ->
            SellTableRow(
                modifier,
                sellLog,
                viewModel.focusedSellLog == sellLog,
                { log -> viewModel.focusSellLog(log) },
                {
                    // scrollToItem suspends, so it runs in a launched coroutine and the exchange
                    // request below is issued without waiting for the scroll to finish.
                    scope.launch {
                        listState.scrollToItem(0)
                    }
                    viewModel.exchangeSellOrderToCherry(sellLog.id, onError, onDisconnected)
                },
                getColorManager().color200,
            )
        }

        //trailing
        lazyListScope.item {
            Spacer(modifier = Modifier.height(14.dp))
        }
    }
}
