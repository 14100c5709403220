/*
 * Fills a cell's leading slot with a flexible spacer and then a fixed 24 by 40 dp icon.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

internal class PurchaseTableRowPhoneIcon(private val rowScope: RowScope) {
  @Composable
  operator fun invoke() {
    with (rowScope) {
      // Modifier.weight exists only in RowScope, which is why rowScope is stored. With weight 1f,
      // the Spacer takes the leftover width and pushes the icon to the end.
      Spacer(modifier = Modifier.weight(1f))
    }

    CherrypicNewIcon(
      id = R.drawable.new_ic_cherry_charge_fold_collapse_info,
      width = 24.dp,
      height = 40.dp,
    )
  }
}
