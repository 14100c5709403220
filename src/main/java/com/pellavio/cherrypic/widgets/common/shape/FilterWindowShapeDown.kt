/*
 * Outlines a rounded box with a triangular pointer hanging below its bottom edge, mirroring the
 * pointer-up window. The body spans from the top of the bounds down to height - pointHeight, and
 * the pointer's tip touches the bottom of the bounds. The path runs clockwise from the top-left
 * corner along the top edge and down the right side. It then follows the bottom edge from right to
 * left with the pointer spliced in, and climbs the left side until close() joins it to the start.
 */
package com.pellavio.cherrypic.widgets.common.shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.ranges.coerceIn

//norm pointWeight
class FilterWindowShapeDown(
    private val radius: Float,
    private val pointHeight: Float,
    private val pointWidth: Float,
    pointWeight: Float
) : Shape {

    /**
     * The clamp keeps the pointer's base between x = radius and x = width - radius, so a weight of
     * 2 behaves like a weight of 1.
     */
    private val pointWeight = pointWeight.coerceIn(0f, 1f)

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        return Outline.Generic(
            Path().apply {
                reset()

                //top left
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = 0f,
                        right = radius * 2,
                        bottom = radius * 2,
                    ),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                //top right
                lineTo(x = size.width - radius, y = 0f)
                arcTo(
                    rect = Rect(
                        left = size.width - radius * 2,
                        top = 0f,
                        right = size.width,
                        bottom = radius * 2,
                    ),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                //bottom right
                lineTo(
                    x = size.width,
                    y = size.height - pointHeight - radius
                )
                arcTo(
                    rect = Rect(
                        left = size.width - radius * 2,
                        top = size.height - pointHeight - radius * 2,
                        right = size.width,
                        bottom = size.height - pointHeight,
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                //triangle
                val maxPointPadding = size.width - radius * 2 - pointWidth
                // This x simplifies to radius + pointWidth + maxPointPadding * pointWeight, so the
                // base is always pointWidth wide. With width 100, radius 3, pointWidth 13 and
                // weight 0.5, maxPointPadding is 81, the base runs from 43.5 to 56.5 and the tip
                // sits at 50. Weight 0 gives a base of 3..16, and weight 1 gives 84..97.
                lineTo(
                    x = size.width - radius - maxPointPadding * (1 - pointWeight),
                    y = size.height - pointHeight
                )
                lineTo(
                    x = radius + maxPointPadding * pointWeight + pointWidth / 2,
                    y = size.height
                )
                lineTo(
                    x = radius + maxPointPadding * pointWeight,
                    y = size.height - pointHeight
                )
                // Carries the bottom edge on to where the bottom-left arc begins, so the arc joins
                // it without a gap.
                lineTo(x = radius, y = size.height - pointHeight)

                //bottom left
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = size.height - pointHeight - radius * 2,
                        right = radius * 2,
                        bottom = size.height - pointHeight,
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )

                //top left
                lineTo(x = 0f, y = radius * 2)

                // Closing joins (0, 2 * radius) back to the path's first point at (0, radius),
                // which completes the left edge.
                close()

            }
        )
    }
}
