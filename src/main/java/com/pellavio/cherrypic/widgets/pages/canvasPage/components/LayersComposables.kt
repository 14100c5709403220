/*
 * Supplies a BoxScope block that shows the canvas add icon through CherrypicNewIcon.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

@Composable
internal fun BoxScope.`ComposableSingletons$LayersKt$lambda-1$1`(
    tint: Color,
) {
    // The tint parameter is not passed on, so the icon ignores the caller's color.
    CherrypicNewIcon(R.drawable.canvas_page_add_icon, size = 48.dp, iconSize = 15.dp)
}
