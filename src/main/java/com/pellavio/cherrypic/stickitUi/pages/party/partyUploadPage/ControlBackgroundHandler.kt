/*
 * Turns a four-touch gesture into a ControlBackgroundWork for the view model, but only while the
 * page is in Background mode; in every other mode the touches are dropped. Each touch location is
 * divided by the box's maximum width and height, so the work carries positions as fractions of the
 * canvas rather than pixels.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.PointF
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Touch

internal class ControlBackgroundHandler(
    private val viewModel: PartyUploadViewModel,
    private val boxScope: BoxWithConstraintsScope,
) : (Touch, Touch, Touch, Touch) -> Unit {
    override fun invoke(touch1: Touch, touch2: Touch, touch3: Touch, touch4: Touch) {
        // The mode is read on every call, so switching modes changes the result from the next
        // gesture on.
        if (viewModel.pageMode.value == PartyUploadPageMode.Background) {
            // The points keep the order of touch1 to touch4. For example, a touch at (270, 960) px
            // in a 1080 by 1920 px box is sent as (0.25, 0.5).
            viewModel.addWork(
                ControlBackgroundWork(
                    PointF(
                        touch1.location.x / boxScope.constraints.maxWidth,
                        touch1.location.y / boxScope.constraints.maxHeight,
                    ),
                    PointF(
                        touch2.location.x / boxScope.constraints.maxWidth,
                        touch2.location.y / boxScope.constraints.maxHeight,
                    ),
                    PointF(
                        touch3.location.x / boxScope.constraints.maxWidth,
                        touch3.location.y / boxScope.constraints.maxHeight,
                    ),
                    PointF(
                        touch4.location.x / boxScope.constraints.maxWidth,
                        touch4.location.y / boxScope.constraints.maxHeight,
                    )
                )
            )
        }
    }
}
