/*
 * Shows a 40 dp icon button with a 24 dp canvas icon, and each tap ends draw mode.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
internal fun CanvasIconButton(
    finishDrawMode: () -> Unit,
) {

    // The click lambda only forwards the tap to finishDrawMode and passes no arguments or state.
    CherrypicNewIconButton(
        size = 40.dp,
        iconRes = R.drawable.upload_ex_page_canvas_icon,
        iconSize = 24.dp,
        onClick = { finishDrawMode() },
    )
}
