/*
 * Pushes an info icon to the end of a Row: the weight-1 spacer takes all the free width, so the 24
 * by 40dp icon sits at the row's trailing edge.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

@Composable
internal fun RowScope.ItemDonationPhoneRowIcon() {
    Spacer(modifier = Modifier.weight(1f))

    CherrypicNewIcon(
        resID = R.drawable.new_ic_cherry_charge_fold_collapse_info,
        width = 24.dp,
        height = 40.dp,
    )
}
