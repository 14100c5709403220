/*
 * Shows a 40 dp sticker icon button that ends draw mode and then asks for the add-decoration popup
 * to open.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
internal fun DrawModeStickerButton(
    finishDrawMode: () -> Unit,
    showAddDecorationPopup: (Boolean) -> Unit
) {

    CherrypicNewIconButton(
        size = 40.dp,
        iconRes = R.drawable.my_page_stats_sticker_layer2,
        iconSize = 24.dp,
        onClick = {
            finishDrawMode()
            showAddDecorationPopup(true)
        }
    )
}
