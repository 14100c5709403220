/*
 * Forwards each drawing touch to the view model as a DrawPartyWork, but only when the page mode is
 * Draw; every other mode ignores the touch. The location is divided by the canvas constraints.
 * Pressure and the isFirst, isBegin and isEnd flags are passed along unchanged.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.PointF
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Touch

internal class TouchDrawHandler(
    private val viewModel: PartyUploadViewModel,
    private val boxScope: BoxWithConstraintsScope,
) : (Touch, Int, Boolean, Boolean, Boolean) -> Unit {
    override fun invoke(touch: Touch, id: Int, isFirst: Boolean, isBegin: Boolean, isEnd: Boolean) {
        // The mode is read on each touch, so a mode switch takes effect from the next event.
        when (viewModel.pageMode.value) {
            PartyUploadPageMode.Draw -> {
                viewModel.addWork(
                    DrawPartyWork(
                        PointF(
                            touch.location.x / boxScope.constraints.maxWidth,
                            touch.location.y / boxScope.constraints.maxHeight,
                        ),
                        touch.pressure,
                        isFirst,
                        isBegin,
                        isEnd,
                    )
                )
            }

            else -> {}
        }
    }
}
