/*
 * Draws one donation entry of the purchase log as a table row inside a caller's Box: a padded Row
 * of five weighted cells, then a 1 dp Divider along the Box's bottom edge. The constructor's
 * BoxScope is used only so the Divider can call Modifier.align. It must therefore be built and
 * invoked inside a Box content block, as DonationRowContent(this, donation)().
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

internal class DonationRowContent(
  private val boxScope: BoxScope,
  private val donation: PurchaseLogValue.Donation,
) {
  @Composable
  operator fun invoke() {
    // Each cell's share of the width comes from an ETableWeightPurchaseLog weight.
    // PurchaseRowContent uses the same weights, so donation and purchase rows keep aligned
    // columns.
    Row(
      modifier =
      Modifier
        .fillMaxSize()
        .padding(horizontal = getTableHorizontalPadding()),
      horizontalArrangement = Arrangement.spacedBy(10.dp),
      verticalAlignment = Alignment.Top,
    ) {
      TableCellData(
        name = donation.idText,
        weight = ETableWeightPurchaseLog.ORDER_ID.weight,
      )

      TableCellData(
        name = donation.createdAt.getSimpleDotDateTime(),
        weight = ETableWeightPurchaseLog.ORDER_DATE.weight,
      )

      // Inside leftContent, this is a RowScope receiver. PurchaseTableRowPhoneIcon needs that
      // scope for its weighted Spacer.
      TableCellData(
        name = donation.price.intToCommaStringAndHandleFree(),
        weight = ETableWeightPurchaseLog.ORDER_PRICE.weight,
        leftContent = { PurchaseTableRowPhoneIcon(this)() },
      )

      TableCellData(
        name = stringResource(R.string.setting_page_purchase_log_type_donation),
        weight = ETableWeightPurchaseLog.ORDER_TYPE.weight,
      )

      // A null username shows the localized unknown-user string instead of leaving the name column
      // empty.
      val userName = donation.username ?: LocalContext.current.getString(R.string.unknown_user_name)
      TableCellData(
        name = userName,
        weight = ETableWeightPurchaseLog.SELLER.weight,
      )
    }

    // The Divider is emitted after the Row as a second child of the same Box. It overlays the
    // row's bottom edge instead of taking height of its own.
    Divider(
      modifier = with(boxScope) { Modifier.align(Alignment.BottomEnd) },
      thickness = 1.dp,
      color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_DIVIDER_COLOR,
    )
  }
}
