/*
 * Converts the dp sizes to pixels and builds the tab outline. The index is clamped, so index 5
 * with count 3 selects slot 2 and index -1 selects slot 0. A count of 0 or less makes coerceIn
 * throw.
 */
package com.pellavio.cherrypic.widgets.common.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceIn

fun getRectWithIndexShape(
    indexHeight: Dp,
    radius: Dp = 10.dp,
    density: Density,
    index: Int,
    count: Int,
): Shape {
    return with(density) {
        RectWithIndexShape(
            indexHeight = indexHeight.toPx(),
            radius = radius.toPx(),
            index = index.coerceIn(0, count - 1),
            count = count,
        )
    }
}
