/*
 * Draws a dashed rounded-rectangle outline behind a composable's content. The modifier turns each
 * Dp size into pixels at the current density, remembers a draw lambda keyed on those pixel values
 * and the colour, and hands it to drawBehind. getDashedStroke builds the dashed Stroke inside that
 * lambda.
 */
package com.pellavio.cherrypic.widgets.common.stroke

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * The intervals alternate drawn and skipped lengths in pixels, so dashLength 8f and spaceLength 4f
 * repeat as 8 on and 4 off; phase 0 starts the pattern with a full dash.
 */
private fun getDashedStroke(
    width: Float,
    spaceLength: Float,
    dashLength: Float,
): Stroke = Stroke(
    width = width,
    pathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(dashLength, spaceLength),
        phase = 0f,
    ),
)

fun Modifier.dashedBorder(
    width: Dp,
    radius: Dp,
    color: Color,
    spaceLength: Dp,
    dashLength: Dp,
): Modifier = composed {
    // composed is what lets this modifier read LocalDensity and call remember; at density 2.0 a
    // 2.dp width becomes 4f px.
    val widthPx = with(LocalDensity.current) { width.toPx() }
    val spaceLengthPx = with(LocalDensity.current) { spaceLength.toPx() }
    val dashLengthPx = with(LocalDensity.current) { dashLength.toPx() }
    val radiusPx = with(LocalDensity.current) {
        radius.toPx()
    }

    // The draw block is rebuilt only when the colour or a pixel size changes.
    val drawBlock: DrawScope.() -> Unit = remember(color, radiusPx, widthPx, spaceLengthPx, dashLengthPx) {
        {
            // With no size given, the round rect covers the whole draw area, and the stroke is
            // centred on that edge, so half its width falls outside the layout bounds.
            drawRoundRect(
                color = color,
                style = getDashedStroke(widthPx, spaceLengthPx, dashLengthPx),
                cornerRadius = CornerRadius(radiusPx),
            )
        }
    }

    drawBehind(drawBlock)
}
