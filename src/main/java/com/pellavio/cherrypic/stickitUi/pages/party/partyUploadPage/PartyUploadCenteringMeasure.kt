/*
 * Measures the child with the incoming constraints unchanged and reports the child's own width and
 * height as the layout size, then places the child shifted left and up by half of each dimension.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

// Places the content so that its center sits on the layout's origin.
object PartyUploadCenteringMeasure : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        return scope.layout(
            width = placeable.width,
            height = placeable.height,
        ) {
            // Negative halves are rounded by roundToInt, which rounds .5 upward, so a width of 101
            // gives x = round(-50.5) = -50, not -51.
            placeable.placeRelative(
                x = (placeable.width * -0.5f).roundToInt(),
                y = (placeable.height * -0.5f).roundToInt(),
            )
        }
    }
}
