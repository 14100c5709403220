/*
 * Shape provider that ignores its flag and builds a new RoundedCornerShape with 8 dp corners on
 * every call.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

private object RoundedCornerShapeLambda : (Boolean) -> Shape {
    override fun invoke(enabled: Boolean): Shape {
        return RoundedCornerShape(8.dp)
    }
}
