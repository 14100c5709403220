/*
 * Chooses either the pointer-down or the pointer-up filter window outline and fixes its sizes,
 * with the pointer centred by weight 0.5.
 */
package com.pellavio.cherrypic.widgets.common.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

fun getPostSourceWindowShape(
    density: Density,
    isDown:Boolean
): Shape {

    return if (isDown) {
        // The dp values need the density to become pixels. At density 2 the radius becomes 6 px,
        // and the pointer becomes 20 px tall and 26 px wide.
        with(density) {
            FilterWindowShapeDown(
                radius = 3.dp.toPx(),
                pointHeight = 10.dp.toPx(),
                pointWidth = 13.dp.toPx(),
                pointWeight = 0.5f,
            )
        }
    } else {
        with(density) {
            FilterWindowShape(
                radius = 3.dp.toPx(),
                pointHeight = 10.dp.toPx(),
                pointWidth = 13.dp.toPx(),
                pointWeight = 0.5f,
            )
        }
    }
}
