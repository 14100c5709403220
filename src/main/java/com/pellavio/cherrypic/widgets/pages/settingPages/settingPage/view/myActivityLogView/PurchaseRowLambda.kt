/*
 * Wraps one purchase log entry and its view model in a composable with no arguments. It draws the
 * entry as a full-width PurchaseTableRowPhone row and gives the row the entry's focus state and a
 * way to change focus.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.SettingViewModel
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.PurchaseTableRowPhone

internal class PurchaseRowLambda(
    private val item: PurchaseLogValue,
    private val viewModel: SettingViewModel,
) {
    @Composable
    operator fun invoke() {
        // The focus flag is true only when the view model's focusedItem equals this item. The
        // bound viewModel::focusItem reference is what the row calls to change focus.
        item.PurchaseTableRowPhone(
            Modifier
                .fillMaxWidth()
                .padding(0.dp, 0.dp, 20.dp, 0.dp),
            viewModel.focusedItem == item,
            viewModel::focusItem,
        )
    }
}
