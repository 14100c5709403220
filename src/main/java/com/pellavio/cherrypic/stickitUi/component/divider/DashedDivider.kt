/*
 * Draws a full-width dashed horizontal line whose thickness equals the canvas height.
 */
package com.pellavio.cherrypic.stickitUi.component.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90

/** A horizontal dashed line, [thickness] high (the callers' other names stand for it). */
@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = STICKIT_GRAY90,
    heightDp: Dp = thickness, strokeWidth: Dp = heightDp, height: Dp = strokeWidth,
) {
    Canvas(modifier.fillMaxWidth().height(height)) {
        // Each dash and each gap is 4 dp; at density 3 that is 12 px on, 12 px off.
        val dash = 4.dp.toPx()
        // The stroke is centred on the middle row and is as wide as the canvas is high. A 1 dp
        // divider at density 3 therefore fills its 3 px exactly.
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = size.height,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash)),
        )
    }
}
