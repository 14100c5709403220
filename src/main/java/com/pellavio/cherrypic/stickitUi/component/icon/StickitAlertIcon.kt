/*
 * Draws the alert drawable inside a circular surface, so the caller's modifier applies to the
 * surface and the icon sits in its content slot. Both colours are parameters, defaulting to the
 * error and gray theme constants.
 */
package com.pellavio.cherrypic.stickitUi.component.icon

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R as stickitUiR
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * The 15.dp and 24.dp defaults are passed unchanged to CherrypicNewIcon; the surface receives
 * neither size.
 */
@Composable
fun StickitAlertIcon(
    modifier: Modifier = Modifier,
    iconSize: Dp = 15.dp,
    size: Dp = 24.dp,
    color: Color = STICKIT_ERROR_ERROR,
    fgColor: Color = STICKIT_GRAY100,
) {
    // On the Modifier companion, then(modifier) returns modifier itself, so the caller's modifier
    // lands on the surface rather than the icon.
    CherrypicNewSurface(
        modifier = Modifier.then(modifier),
        shape = CircleShape,
        color = color
    ) {
        CherrypicNewIcon(
            iconId = stickitUiR.drawable.ic_fg_alert,
            iconSize = iconSize,
            size = size,
            color = fgColor
        )
    }
}
