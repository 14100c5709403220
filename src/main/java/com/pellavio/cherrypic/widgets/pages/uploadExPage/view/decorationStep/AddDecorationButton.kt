/*
 * Renders a 40 dp icon button with a 24 dp gray-tinted sticker drawable; every click asks the
 * caller to show the decoration popup.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
fun AddDecorationButton(showAddDecorationPopup: (Boolean) -> Unit) {
    CherrypicNewIconButton(
        iconSize = 24.dp,
        iconRes = R.drawable.my_page_stats_sticker_layer2,
        size = 40.dp,
        tintColor = STICKIT_GRAY30,
        onClick = {
            showAddDecorationPopup(true)
        },
    )
}
