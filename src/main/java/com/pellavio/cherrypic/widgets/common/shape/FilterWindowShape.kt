/*
 * Outlines a rounded box with a small triangular pointer rising from its top edge. The body spans
 * from y = pointHeight to the bottom of the bounds, and the strip above it stays empty except for
 * the pointer. The path starts at the top-left corner, runs down the left side, along the bottom
 * and up the right side, then goes leftwards along the top, where the pointer is spliced in. Each
 * corner arc sits in a square of side 2 * radius, so radius is the corner radius in pixels.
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
internal class FilterWindowShape(
    private val radius: Float,
    private val pointHeight: Float,
    private val pointWidth: Float,
    pointWeight: Float,
) : Shape {
    /**
     * This clamp shadows the constructor argument, so 1.5 is stored as 1 and -0.2 as 0. The
     * pointer positions below rely on the weight lying inside 0..1.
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
                        top = pointHeight,
                        right = radius * 2,
                        bottom = radius * 2 + pointHeight,
                    ),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false,
                )

                //bottom left
                lineTo(x = 0f, y = size.height - radius)
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = size.height - radius * 2,
                        right = radius * 2,
                        bottom = size.height,
                    ),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false,
                )

                //bottom right
                lineTo(x = size.width - radius, y = size.height)
                arcTo(
                    rect = Rect(
                        left = size.width - radius * 2,
                        top = size.height - radius * 2,
                        right = size.width,
                        bottom = size.height,
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false,
                )

                //top right
                lineTo(x = size.width, y = radius)
                arcTo(
                    rect = Rect(
                        left = size.width - radius * 2,
                        top = pointHeight,
                        right = size.width,
                        bottom = pointHeight + radius * 2,
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false,
                )

                //triangle
                val maxPointPadding = size.width - radius * 2 - pointWidth
                // With width 100, radius 3, pointWidth 13 and weight 0.5, maxPointPadding is 81.
                // The pointer's right base is then at x = 59.5, its tip at x = 53 on the top of
                // the bounds, and its left base at x = 46.5. Weight 0 moves the base to 6..19, and
                // weight 1 moves it to 87..100.
                lineTo(
                    x = size.width - maxPointPadding * (1 - pointWeight),
                    y = pointHeight
                )
                lineTo(
                    x = size.width - maxPointPadding * (1 - pointWeight) - pointWidth / 2,
                    y = 0f
                )
                lineTo(
                    x = size.width - maxPointPadding * (1 - pointWeight) - pointWidth,
                    y = pointHeight
                )
                // Ends the top edge at the top-left arc's starting point, so close() adds no
                // visible segment.
                lineTo(x = radius, y = pointHeight)
                close()
            }
        )
    }
}
