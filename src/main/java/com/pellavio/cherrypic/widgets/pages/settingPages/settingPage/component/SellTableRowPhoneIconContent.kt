/*
 * Draws a 24 by 40dp cherry charge info icon at the trailing end of the row whose RowScope is
 * passed in.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

internal class SellTableRowPhoneIconContent(private val rowScope: RowScope) {
    @Composable
    operator fun invoke() {
        // A weight of 1 lets this spacer take up all the width the row's other children leave,
        // which pushes the icon to the end.
        Spacer(modifier = with(rowScope) { Modifier.weight(1.0f) })
        CherrypicNewIcon(
            resId = R.drawable.new_ic_cherry_charge_fold_collapse_info,
            width = 24.dp,
            height = 40.dp,
        )
    }
}
