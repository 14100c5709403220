/*
 * Creates a new mutable float state seeded with the y coordinate of the given point.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import android.graphics.PointF
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

internal class MiniCanvasYStateInit(private val position: PointF) : Function0<MutableFloatState> {
    override fun invoke(): MutableFloatState {
        // The y value is read when invoke runs, not when the object is built.
        return mutableFloatStateOf(position.y)
    }
}
