/*
 * Initializer for a float state that holds the y coordinate of the given point, read when invoked
 * rather than when constructed.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.graphics.PointF
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

private class PositionYStateInit(
    private val position: PointF,
) : () -> MutableFloatState {
    override fun invoke(): MutableFloatState {
        return mutableFloatStateOf(position.y)
    }
}
