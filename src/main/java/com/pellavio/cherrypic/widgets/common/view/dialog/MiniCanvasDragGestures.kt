/*
 * Runs a drag gesture loop that moves an on-screen handle and turns its position into lasso rotate
 * and scale work on the view model. The caller owns xState and yState, which keep the handle's
 * screen position between drag events. At drag start the states are moved to the view model's
 * handle. Each drag step adds the drag offset to them and queues a RotateScaleLassoWork. Ending or
 * cancelling the drag queues an EndTransformLassoWork.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import android.graphics.PointF
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputScope

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.EndTransformLassoWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RotateScaleLassoWork

internal suspend fun PointerInputScope.detectMiniCanvasDragGestures(canvasViewModel: CanvasViewModel, boxScope: BoxWithConstraintsScope, xState: MutableFloatState, yState: MutableFloatState) {
    detectDragGestures(
        { _ ->
            val handle = canvasViewModel.handle
            // With no handle, the states keep whatever they held before, and later drags build on
            // those values.
            if (handle != null) {
                val screenPos = canvasViewModel.canvasToScreen(handle, Size(boxScope.constraints.maxWidth.toFloat(), boxScope.constraints.maxHeight.toFloat()))
                xState.floatValue = screenPos.x
                yState.floatValue = screenPos.y
            }
        },
        {
            // Drag end and drag cancel both close the lasso transform in the same way.
            canvasViewModel.addWork(EndTransformLassoWork())
        },
        {
            canvasViewModel.addWork(EndTransformLassoWork())
        }
    ) { change, dragAmount ->
        change.consume()
        // The change is consumed even when the view model is not idle, but then the position is
        // not moved and no work is queued. For example, a state of (100, 50) and a drag of (5, -3)
        // give (105, 47), which is then mapped to canvas coordinates.
        if (canvasViewModel.isIdle()) {
            xState.floatValue = xState.floatValue + dragAmount.x
            yState.floatValue = yState.floatValue + dragAmount.y
            val targetPos = canvasViewModel.screenToCanvas(PointF(xState.floatValue, yState.floatValue), Size(boxScope.constraints.maxWidth.toFloat(), boxScope.constraints.maxHeight.toFloat()))
            canvasViewModel.addWork(RotateScaleLassoWork(targetPos))
        }
    }
}
