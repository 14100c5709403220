/*
 * Pointer-input handler for dragging the lasso handle. When a drag starts, it seeds the shared x
 * and y states with the handle's screen position. Each drag step moves those states by the delta
 * and queues a RotateScaleLassoWork at the matching canvas point. Drag end and drag cancel both
 * queue an EndTransformLassoWork. Both coordinate conversions use the box's max constraints as the
 * screen size.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.graphics.PointF
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputScope
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.EndTransformLassoWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RotateScaleLassoWork

// Drags the lasso handle on screen and turns the new position into a rotate/scale work.
internal class DragLassoGesture(
    private val canvasViewModel: CanvasViewModel,
    private val boxScope: BoxWithConstraintsScope,
    private val xState: MutableFloatState,
    private val yState: MutableFloatState
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectDragGestures({
                // With no handle, the states keep their earlier values, and later deltas build on
                // those.
                canvasViewModel.handle?.let { handle ->
                    val position = canvasViewModel.canvasToScreen(handle, Size(boxScope.constraints.maxWidth.toFloat(), boxScope.constraints.maxHeight.toFloat()))
                    xState.value = position.x
                    yState.value = position.y
                }
            }, {
                canvasViewModel.addWork(EndTransformLassoWork())
            }, {
                canvasViewModel.addWork(EndTransformLassoWork())
            }
        ) { change, dragAmount ->
            change.consume()
            // When isIdle() is false, the delta is dropped but the change is still consumed, so
            // the handle stops following the finger.
            if (canvasViewModel.isIdle()) {
                xState.value += dragAmount.x
                yState.value += dragAmount.y
                // The accumulated screen position is converted, not the raw delta, so each work
                // carries an absolute canvas point.
                val position = canvasViewModel.screenToCanvas(PointF(xState.value, yState.value), Size(boxScope.constraints.maxWidth.toFloat(), boxScope.constraints.maxHeight.toFloat()))
                canvasViewModel.addWork(RotateScaleLassoWork(position))
            }
        }
    }
}
