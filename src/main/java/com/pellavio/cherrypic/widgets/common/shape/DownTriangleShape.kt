/*
 * Outlines a triangle that points down, with its base along the top edge of the bounds and its tip
 * at the bottom centre.
 */
package com.pellavio.cherrypic.widgets.common.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class DownTriangleShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        return Outline.Generic(
            Path().apply {
                reset()
                // After reset the current point is the origin, so this line draws the top edge
                // from the top-left corner across to the top-right corner.
                lineTo(x = size.width, y = 0f)
                lineTo(x = size.width / 2, y = size.height)
                lineTo(x = 0f, y = 0f)
                close()
            }
        )
    }
}
