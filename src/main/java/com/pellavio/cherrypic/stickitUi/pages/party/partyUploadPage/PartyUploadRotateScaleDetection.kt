/*
 * Runs a drag loop for the rotate/scale handle. On start it seeds xState and yState in pixels from
 * the view model's handle position, which is stored as fractions of the box. Each move adds the
 * drag delta, converts the result back to fractions and queues a RotateScaleStickerWork. Both end
 * and cancel queue an EndTransformStickerWork.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.PointF
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectPartyUploadRotateScale(
    viewModel: PartyUploadViewModel,
    boxScope: BoxWithConstraintsScope,
    xState: MutableFloatState,
    yState: MutableFloatState,
) {
    detectDragGestures(
        onDragStart = { _ ->
            viewModel.getHandle()?.let {
                // With a handle at x = 0.25 and a box 800 px wide, xState becomes 200; a null
                // handle leaves both states unchanged.
                xState.floatValue = it.x * boxScope.constraints.maxWidth
                yState.floatValue = it.y * boxScope.constraints.maxHeight
            }
        },
        onDragEnd = {
            viewModel.addWork(EndTransformStickerWork())
        },
        onDragCancel = {
            viewModel.addWork(EndTransformStickerWork())
        }
    ) { change, dp ->
        change.consume()

        // The event is already consumed, but while the view model is busy the delta is dropped, so
        // the accumulated position skips those moves.
        if (!viewModel.isIdle()) return@detectDragGestures

        xState.floatValue = xState.floatValue + dp.x
        yState.floatValue = yState.floatValue + dp.y

        // Handle position relative to the box size
        val pos = PointF(xState.floatValue / boxScope.constraints.maxWidth, yState.floatValue / boxScope.constraints.maxHeight)
        viewModel.addWork(RotateScaleStickerWork(pos))
    }
}
