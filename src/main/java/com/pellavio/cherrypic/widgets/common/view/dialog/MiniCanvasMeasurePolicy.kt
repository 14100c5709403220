/*
 * Lays out a single child by measuring it with the incoming constraints unchanged and then
 * reporting the child's own size.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object MiniCanvasMeasurePolicy : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The layout takes the child's exact width and height, and the child sits at the top-left
        // origin with no offset.
        return scope.layout(placeable.width, placeable.height, placementBlock = { placeable.place(0, 0) })
    }
}
