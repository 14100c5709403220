/*
 * Fills a lazy list with a fixed leading item, one SellTableRowPhone per entry of
 * viewModel.sellLogList, and a fixed trailing item. Each row is highlighted when its entry equals
 * focusedSellLog, and reports taps to focusSellLog. On exchange, it scrolls to the top and calls
 * exchangeSellOrderToCherry with the entry's id and the stored callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.SellTableRowPhone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SellLogListContent(
    private val columnScope: ColumnScope,
    private val viewModel: NotificationPageSellLogDialogViewModel,
    private val scope: CoroutineScope,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val listState: LazyListState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // weight is only reachable inside the column scope, so it is built there once and shared
        // by every row.
        val modifier =
            with(columnScope) {
                Modifier.weight(1f)
            }
        // This item is added before the rows, so it stays first even when the list is empty.
        lazyColumn.item(content = `ComposableSingletons$NotificationPageSellLogDialogKt`.lambda_2)
        // The list is read once, so count and each sellLogList[idx] lookup use the same list.
        val sellLogList = viewModel.sellLogList
        // Rows get no key and a null content type. The highlight colour is color200 from
        // getColorManager.
        lazyColumn.items(
            count = sellLogList.size,
            contentType = { null },
            itemContent = { idx ->
                val data = sellLogList[idx]
                val isFocused = viewModel.focusedSellLog == data
                val color: Color = getColorManager().color200
                SellTableRowPhone(
                    modifier = modifier,
                    item = data,
                    isFocused = isFocused,
                    onClick = viewModel::focusSellLog,
                    exchangeCherry = {
                        // Jump back to the top of the list before exchanging
                        scope.launch { listState.scrollToItem(0) }
                        viewModel.exchangeSellOrderToCherry(
                            orderId = data.id,
                            onError = onError,
                            onDisconnected = onDisconnected,
                        )
                    },
                    focusedColor = color,
                )
            },
        )
        // The table footer always sits after the last row, even when the list is empty.
        lazyColumn.item(content = `ComposableSingletons$NotificationPageSellLogDialogKt`.lambda_3)
    }
}
