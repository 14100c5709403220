/*
 * Measure policy for one child: it measures the child with the incoming constraints, then hands
 * placement to PlacementBlock.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object CanvasMeasurePolicy : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The layout's size equals the child's measured size, so the offset that PlacementBlock
        // applies does not change it.
        return measureScope.layout(
            placeable.width,
            placeable.height,
            placementBlock = PlacementBlock(placeable = placeable)
        )
    }

}
