package com.pellavio.cherrypic.widgets.common.component.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Draws a drawable centred inside a fixed square box; the box size sets the layout footprint while
 * iconSize sets the drawn glyph, so a small icon can get a larger touch or spacing area.
 */
@Composable
fun CherrypicNewIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp,
    size: Dp,
    tintColor: Color? = null,
    alpha: Float = 1f,
) {
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.TopStart,
    ) {
        // Align(Center) overrides the box's TopStart alignment for this child, so the icon stays
        // centred whatever contentAlignment says.
        CherrypicNewImage(
            imageRes = iconRes,
            modifier = Modifier
                .align(Alignment.Center)
                .size(iconSize),
            tintColor = tintColor,
            alpha = alpha,
        )
    }
}
