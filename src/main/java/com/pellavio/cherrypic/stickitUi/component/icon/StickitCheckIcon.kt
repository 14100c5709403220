/*
 * Builds the same circle-and-icon layout as the alert icon, but with fixed colours: the confirm
 * drawable in gray over a circular surface in the blue theme's color0. Callers can change only the
 * modifier and the two sizes.
 */
package com.pellavio.cherrypic.stickitUi.component.icon

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R as stickitUiR
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
fun StickitConfirmedIcon(
    modifier: Modifier = Modifier,
    iconSize: Dp = 15.dp,
    size: Dp = 24.dp,
) {
    // The background is always taken from the blue theme, even if EStickitColorTheme.default()
    // would return a different theme.
    CherrypicNewSurface(
        modifier = Modifier.then(modifier),
        shape = CircleShape,
        color = EStickitColorTheme.blue.color0
    ) {
        CherrypicNewIcon(
            iconId = stickitUiR.drawable.ic_fg_confirm,
            iconSize = iconSize,
            size = size,
            color = STICKIT_GRAY100
        )
    }

}
