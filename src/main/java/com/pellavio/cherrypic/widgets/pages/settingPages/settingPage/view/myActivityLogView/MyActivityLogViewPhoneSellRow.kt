/*
 * Renders one sell log entry as a full-width phone row, while SettingViewModel holds the shared
 * focus state and runs the cherry exchange. Clicks go back through focusItem, and the error and
 * disconnect callbacks pass unchanged to exchangeSellOrderToCherry.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.SettingViewModel
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.SellTableRowPhone

internal class MyActivityLogViewPhoneSellRow(
    private val viewModel: SettingViewModel,
    private val item: SellLogValue,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The row is highlighted when the view model's focusedItem equals this entry by ==, so
        // highlighting follows SellLogValue equality; the exchange sends only item.id.
        SellTableRowPhone(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 20.dp),
            item = item,
            isFocused = viewModel.focusedItem == item,
            onClick = viewModel::focusItem,
            exchangeCherry = {
                viewModel.exchangeSellOrderToCherry(item.id, onError, onDisconnected)
            },
        )
    }
}
