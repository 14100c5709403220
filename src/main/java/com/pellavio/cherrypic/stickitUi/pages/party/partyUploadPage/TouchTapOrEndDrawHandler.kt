/*
 * Handles a tap or the end of a stroke according to the page mode. In Default mode, a non-null
 * touch becomes a TapPartyWork at its location divided by the canvas bounds. In Draw mode, an
 * EndDrawPartyWork carrying endFlag is queued. Other modes do nothing.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.PointF
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Touch

internal class TouchTapOrEndDrawHandler(
    private val viewModel: PartyUploadViewModel,
    private val boxScope: BoxWithConstraintsScope,
) : (Touch?, Boolean) -> Unit {
    override fun invoke(touch: Touch?, endFlag: Boolean) {
        when (viewModel.pageMode.value) {
            PartyUploadPageMode.Default -> {
                // For example, a tap at (540, 480) px in a 1080 by 1920 px box is sent as (0.5,
                // 0.25); a null touch sends nothing.
                if (touch != null) viewModel.addWork(
                    TapPartyWork(
                        PointF(
                            touch.location.x / boxScope.constraints.maxWidth,
                            touch.location.y / boxScope.constraints.maxHeight
                        )
                    )
                )
            }

            // endFlag is passed on as it is, and the touch, null or not, is ignored.
            PartyUploadPageMode.Draw -> {
                viewModel.addWork(EndDrawPartyWork(endFlag))
            }

            else -> {}
        }
    }
}
