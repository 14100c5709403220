/*
 * Draws one charge log table row: the charge time, then the price with its charge type, sized by
 * ETableWeightChargeLog weights, with a divider on the bottom edge. As a BoxScope extension it
 * must be called inside a Box, which places the divider.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.tableWeight.ETableWeightChargeLog
import com.pellavio.cherrypic.data.enumData.type.ETypeChargeCherry
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_DIVIDER_COLOR
import com.pellavio.cherrypic.models.vo.transaction.log.ChargeLogValue
import com.pellavio.cherrypic.utils.date.getSimpleDotDateTime

@Composable
fun BoxScope.ItemChargeCellContent(item: ChargeLogValue) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = getTableHorizontalPadding(), vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The width share of this date column comes from the CHARGE_DATE weight, so changing that
        // enum value resizes this column.
        TableCellData(
            name = item.createdAt.getSimpleDotDateTime(), weight = ETableWeightChargeLog.CHARGE_DATE.weight
        )
        Spacer(modifier = Modifier.width(10.dp))
        // item.type is an index looked up in ETypeChargeCherry, and that type's localized name is
        // appended in parentheses. For example, price "100" with a type whose name string is
        // "Gift" reads "100 (Gift)". The trailing lambda adds the cherry icon.
        TableCellData(
            name = item.price + " (${stringResource(ETypeChargeCherry.getChargeTypeByIndex(item.type).nameRes)})",
            weight = ETableWeightChargeLog.CHARGE_PRICE.weight,
            { CherryPriceIcon() }
        )
    }
    // The divider is drawn after the Row in the same Box, so it lies over the row's bottom edge.
    // Modifier.align here is the BoxScope alignment.
    Divider(
        modifier = Modifier.align(Alignment.BottomEnd),
        thickness = 1.dp,
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_DIVIDER_COLOR
    )
}
