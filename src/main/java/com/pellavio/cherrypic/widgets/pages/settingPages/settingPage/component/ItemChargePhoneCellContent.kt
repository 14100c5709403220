/*
 * Draws one charge log table row in the same way as ItemChargeCellContent, but takes its column
 * widths from ETableWeightChargeLogPhone. Each row shows the charge time, then the price with its
 * localized charge type and a cherry icon, over a bottom divider. It is a BoxScope extension, so
 * the caller's Box gives the divider its alignment.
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

import com.pellavio.cherrypic.data.enumData.tableWeight.ETableWeightChargeLogPhone
import com.pellavio.cherrypic.data.enumData.type.ETypeChargeCherry
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_DIVIDER_COLOR
import com.pellavio.cherrypic.models.vo.transaction.log.ChargeLogValue
import com.pellavio.cherrypic.utils.date.getSimpleDotDateTime

@Composable
fun BoxScope.ItemChargePhoneCellContent(item: ChargeLogValue) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = getTableHorizontalPadding(), vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The width share of this date column comes from the phone weight enum. The shared
        // ETableWeightChargeLog values are not used here.
        TableCellData(
            name = item.createdAt.getSimpleDotDateTime(),
            weight = ETableWeightChargeLogPhone.CHARGE_DATE.weight
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The stored type index is turned into an ETypeChargeCherry entry whose name resource is
        // shown in parentheses. For example, price "50" with a type named "Event" reads "50
        // (Event)".
        TableCellData(
            name = item.price + " (${stringResource(ETypeChargeCherry.getChargeTypeByIndex(item.type).nameRes)})",
            weight = ETableWeightChargeLogPhone.CHARGE_PRICE.weight,
            { CherryPriceIcon() }
        )
    }
    // The divider overlays the Row's bottom edge because both children share one Box. It is one dp
    // thick.
    Divider(
        modifier = Modifier.align(Alignment.BottomEnd),
        thickness = 1.dp,
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_DIVIDER_COLOR
    )
}
