/*
 * Draws the info drawable on its own, with no surface behind it, tinted by default with color0 of
 * the default colour theme.
 */
package com.pellavio.cherrypic.stickitUi.component.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R as stickitUiR
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * The default colour is evaluated on each call that omits color. The default size of 40.dp is
 * larger than the 24.dp used by the circular icons.
 */
@Composable
fun StickitInfoIcon(
    modifier: Modifier = Modifier,
    iconSize: Dp = 15.dp,
    size: Dp = 40.dp,
    color: Color = EStickitColorTheme.default().color0,
) {
    CherrypicNewIcon(
        modifier = Modifier.then(modifier),
        iconId = stickitUiR.drawable.check_in_page_info_icon,
        iconSize = iconSize,
        size = size,
        color = color
    )
}
