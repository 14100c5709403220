/*
 * Measures the one child with the incoming constraints and takes the child's size as its own. It
 * then shifts the child up and left by half of that size.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

// Places the content so that its center sits on the layout origin.
private object CenteredMeasurePolicy : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return scope.layout(placeable.width, placeable.height) {
            // A 101 by 50 child gets offsets -50 and -25, because roundToInt rounds the tie -50.5
            // toward positive infinity.
            placeable.placeRelative((-placeable.width * 0.5F).roundToInt(), (-placeable.height * 0.5F).roundToInt())
        }
    }
}
