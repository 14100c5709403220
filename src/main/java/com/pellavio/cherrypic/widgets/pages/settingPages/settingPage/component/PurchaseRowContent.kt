/*
 * Draws one purchase entry of the purchase log as a table row inside a caller's Box, using the
 * same column weights as DonationRowContent. Only the type label and the name source differ: here
 * the name is the seller's. The constructor's BoxScope is needed only for the Divider's
 * Modifier.align, so construct and invoke it within a Box, as PurchaseRowContent(this,
 * purchase)().
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.tableWeight.ETableWeightPurchaseLog
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_DIVIDER_COLOR
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue
import com.pellavio.cherrypic.utils.date.getSimpleDotDateTime
import com.pellavio.cherrypic.utils.number.intToCommaStringAndHandleFree

internal class PurchaseRowContent(
  private val boxScope: BoxScope,
  private val purchase: PurchaseLogValue.Purchase,
) {
  @Composable
  operator fun invoke() {
    // The Row fills the Box, and the padding comes from getTableHorizontalPadding(). With 10 dp
    // gaps between cells, the weights split whatever width remains.
    Row(
      modifier =
      Modifier
        .fillMaxSize()
        .padding(horizontal = getTableHorizontalPadding()),
      horizontalArrangement = Arrangement.spacedBy(10.dp),
      verticalAlignment = Alignment.Top,
    ) {
      TableCellData(
        name = purchase.idText,
        weight = ETableWeightPurchaseLog.ORDER_ID.weight,
      )

      TableCellData(
        name = purchase.createdAt.getSimpleDotDateTime(),
        weight = ETableWeightPurchaseLog.ORDER_DATE.weight,
      )

      // The price text comes from intToCommaStringAndHandleFree. The leading icon is built from
      // the RowScope receiver that leftContent supplies.
      TableCellData(
        name = purchase.price.intToCommaStringAndHandleFree(),
        weight = ETableWeightPurchaseLog.ORDER_PRICE.weight,
        leftContent = { PurchaseTableRowPhoneIcon(this)() },
      )

      TableCellData(
        name = stringResource(R.string.setting_page_purchase_log_type_purchase),
        weight = ETableWeightPurchaseLog.ORDER_TYPE.weight,
      )

      // When sellerName is null, the column shows the localized unknown-user string.
      val userName = purchase.sellerName ?: LocalContext.current.getString(R.string.unknown_user_name)
      TableCellData(
        name = userName,
        weight = ETableWeightPurchaseLog.SELLER.weight,
      )
    }

    // This is a second Box child aligned to the bottom-end corner, so it draws over the row's
    // lower edge instead of being stacked below it.
    Divider(
      modifier = with(boxScope) { Modifier.align(Alignment.BottomEnd) },
      thickness = 1.dp,
      color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_DIVIDER_COLOR,
    )
  }
}
