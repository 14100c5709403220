/*
 * Maps a layer tool's selected flag to its shape, a rectangle with 3 dp rounded corners.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

private object LayerToolShape : (Boolean) -> Shape {
    override fun invoke(selected: Boolean): Shape {
        return RoundedCornerShape(3.dp)
    }
}
