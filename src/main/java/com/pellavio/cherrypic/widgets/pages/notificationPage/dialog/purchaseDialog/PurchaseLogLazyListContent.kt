/*
 * Fills a lazy column with a purchase-menu table header, then one purchase row for each entry in
 * the view model's purchaseLogList, then a trailing spacer. Each row is highlighted when it equals
 * the view model's focused log, and a click hands the row's item to focusPurchaseLog.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.purchaseDialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.PurchaseTableRowPhone
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView.MyActivityLogTableHeader

internal class PurchaseLogLazyListContent(
    private val thisColumn: ColumnScope,
    private val viewModel: NotificationPagePurchaseLogDialogViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(LazyColumn: LazyListScope) {
        // Modifier.weight exists only inside ColumnScope, so the modifier is built through the
        // captured column and then passed to every row.
        val modifier = thisColumn.run {
            Modifier.weight(1.0F)
        }

        LazyColumn.apply {
            item {
                Row {
                    MyActivityLogTableHeader(EMenuMyActivityLog.PURCHASE_MENU)
                }
            }
            // The list is read once, when the content is built, and the item lambda indexes that
            // same reference.
            val purchaseLogList = viewModel.purchaseLogList
            // With key = null, rows are keyed by position. The contentType function returns null
            // for every index (for example, i = 3 → items[3] → null), so all rows share one
            // content type.
            items(
                count = purchaseLogList.size,
                key = null,
                contentType = PurchaseLogItemKey(
                    key = { null },
                    items = purchaseLogList
                )
            ) { i ->
                val item = purchaseLogList[i]

                // The focus check uses equals, so every entry equal to the focused log is drawn as
                // focused.
                item.PurchaseTableRowPhone(
                    modifier = modifier,
                    isFocused = viewModel.getFocusedPurchaseLog() == item,
                    onClick = viewModel::focusPurchaseLog,
                    focusedColor = getColorManager().color200
                )
            }
            item {
                // Vertical padding of 5.dp on a Spacer with no content gives a 10.dp gap below the
                // last row.
                Spacer(
                    modifier = Modifier.run {
                        fillMaxWidth()
                            .padding(vertical = 5.dp)
                    }
                )
            }
        }
    }
}
