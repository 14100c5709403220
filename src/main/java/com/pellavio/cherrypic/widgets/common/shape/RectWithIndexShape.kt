/*
 * Outlines a panel with a raised tab on its top edge. The top strip is split into count equal
 * slots, and the tab fills slot index. The body starts at y = indexHeight and fills the rest of
 * the bounds; only the tab's top corners and the body's bottom corners are rounded. The path
 * starts on the tab's top edge and runs clockwise: down the tab's right side, along the body's
 * right side and bottom, then up the body's left side and the tab's left side.
 */
package com.pellavio.cherrypic.widgets.common.shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class RectWithIndexShape(
    val indexHeight: Float,
    val radius: Float,
    val index: Int,
    val count: Int,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        return Outline.Generic(
            Path().apply {
                reset()

                //top
                moveTo(x = size.width / count * index + radius * 2, y = 0f)
                lineTo(
                    x = size.width / count * (index + 1) - radius * 2,
                    y = 0f
                )
                arcTo(
                    rect = Rect(
                        left = size.width / count * (index + 1) - radius * 2,
                        top = 0f,
                        right = size.width / count * (index + 1),
                        bottom = radius * 2,
                    ),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                //right
                lineTo(
                    x = size.width / count * (index + 1),
                    y = indexHeight
                )

                // Runs along the body's top edge to the right of the tab. When index is count - 1,
                // the tab's right side already sits at width, so this segment has zero length.
                lineTo(
                    x = size.width,
                    y = indexHeight
                )


                lineTo(x = size.width, y = size.height)
                //bottom right
                arcTo(
                    rect = Rect(
                        left = size.width - radius * 2,
                        top = size.height - radius * 2,
                        right = size.width,
                        bottom = size.height,
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                //bottom
                lineTo(
                    x = 0f + radius * 2,
                    y = size.height,
                )

                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = size.height - radius * 2,
                        right = radius * 2,
                        bottom = size.height,
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                // For index 0 the tab's left side lines up with the body's left edge, so the path
                // climbs straight from the bottom-left arc to y = 0. For any other index it first
                // traces the body's top edge to the left of the tab.
                if (index != 0) {
                    lineTo(x = 0f, y = indexHeight)
                    lineTo(x = size.width / count * index, y = indexHeight)
                }
                lineTo(x = size.width / count * index, y = 0f)

                //top left
                arcTo(
                    rect = Rect(
                        left = size.width / count * index,
                        top = 0f,
                        right = size.width / count * index + radius * 2,
                        bottom = radius * 2,
                    ),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                // Closing returns the path to its starting point on the tab's top edge.
                close()
            }
        )
    }
}
