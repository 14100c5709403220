/*
 * Draws the confirm drawable, the same one StickitConfirmedIcon uses, without a circular surface,
 * tinted by default with the colour manager's transparent-button foreground colour.
 */
package com.pellavio.cherrypic.stickitUi.component.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R as stickitUiR
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * The default sizes of 21.dp and 32.dp are both larger than the 15.dp and 24.dp defaults of the
 * other icons.
 */
@Composable
fun StickitSuccessIcon(
    modifier: Modifier = Modifier,
    iconSize: Dp = 21.dp,
    size: Dp = 32.dp,
    color: Color = getColorManager().transparentButtonFGColor
) {
    CherrypicNewIcon(
        modifier = Modifier.then(modifier),
        iconId = stickitUiR.drawable.ic_fg_confirm,
        iconSize = iconSize,
        size = size,
        color = color
    )
}
