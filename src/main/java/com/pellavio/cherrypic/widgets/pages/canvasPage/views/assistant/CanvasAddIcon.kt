/*
 * Draws the canvas page's add icon, tinted with the given theme's color0.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

@Composable
fun CanvasAddIcon(colorTheme: EStickitColorTheme) {
    // The icon artwork is 12dp, while the whole component takes 20dp.
    CherrypicNewIcon(
        iconRes = R.drawable.canvas_page_add_icon,
        iconSize = 12.dp,
        size = 20.dp,
        colorFilter = colorTheme.color0,
    )
}
