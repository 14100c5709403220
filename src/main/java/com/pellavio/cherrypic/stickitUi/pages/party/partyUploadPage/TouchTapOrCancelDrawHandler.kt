/*
 * Handles a tap or a cancelled gesture according to the page mode. In Default mode, a non-null
 * touch becomes a TapPartyWork at its location divided by the canvas bounds. In Draw mode, a
 * CancelDrawPartyWork is queued. Any other mode does nothing.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.PointF
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Touch

internal class TouchTapOrCancelDrawHandler(
    private val viewModel: PartyUploadViewModel,
    private val boxScope: BoxWithConstraintsScope,
) : (Touch?) -> Unit {
    override fun invoke(touch: Touch?) {
        when (viewModel.pageMode.value) {
            PartyUploadPageMode.Default -> {
                // A null touch in Default mode queues nothing.
                if (touch != null) viewModel.addWork(
                    TapPartyWork(
                        PointF(
                            touch.location.x / boxScope.constraints.maxWidth,
                            touch.location.y / boxScope.constraints.maxHeight
                        )
                    )
                )
            }

            // The touch is not read here, so the cancel is queued even when the touch is null.
            PartyUploadPageMode.Draw -> {
                viewModel.addWork(CancelDrawPartyWork())
            }

            else -> {}
        }
    }
}
