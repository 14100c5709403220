/*
 * Places a child at its full measured size but shifted horizontally. The parent's reported size
 * stays equal to the child's, so the content overhangs on the left.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

import kotlin.math.roundToInt

internal object SourceViewMeasurePolicy : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        return scope.layout(placeable.width, placeable.height) {
            // Shift the content left by half of its own width
            val pageLeftOffset = (-placeable.width * 0.5f).roundToInt()
            val pageTopOffset = 0
            // placeRelative mirrors the x offset in right-to-left layouts.
            placeable.placeRelative(pageLeftOffset, pageTopOffset)
        }
    }
}
