/*
 * Handles drag events for a sticker. Each drag offset is added to the x and y float states, which
 * hold the sticker position in pixels. A MoveStickerWork is then queued with that position divided
 * by the canvas bounds.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.PointF
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal class MoveStickerHandler(
    private val viewModel: PartyUploadViewModel,
    private val boxScope: BoxWithConstraintsScope,
    private val xDelegate: MutableFloatState,
    private val yDelegate: MutableFloatState,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        // The event is consumed before the idle check, so a drag that is ignored here is still not
        // passed on to other pointer handlers.
        change.consume()
        // While the view model is busy, the offsets are dropped, not buffered, so that movement is
        // lost.
        if (!viewModel.isIdle()) return
        // For example, x = 100 plus a drag of 20 gives 120; in a 1080 px wide box the work gets
        // 120 / 1080 ≈ 0.111.
        xDelegate.floatValue = xDelegate.floatValue + offset.x
        yDelegate.floatValue = yDelegate.floatValue + offset.y

        // The sticker position is sent relative to the canvas size.
        viewModel.addWork(
            MoveStickerWork(
                PointF(
                    xDelegate.floatValue / boxScope.constraints.maxWidth,
                    yDelegate.floatValue / boxScope.constraints.maxHeight,
                )
            )
        )
    }
}
