/*
 * Renders a 40 dp icon button with a 24 dp canvas drawable that starts draw mode on click. Unlike
 * the decoration button, it passes no tint color.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
fun DrawModeButton(startDrawMode: () -> Unit) {
    CherrypicNewIconButton(
        iconSize = 24.dp,
        iconRes = R.drawable.upload_ex_page_canvas_icon,
        size = 40.dp,
        onClick = {
            startDrawMode()
        }
    )
}
