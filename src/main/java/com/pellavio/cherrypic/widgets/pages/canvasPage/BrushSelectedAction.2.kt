/*
 * Records a "tool_brush" analytics event carrying the brush type number, then applies the chosen
 * brush through the view model, always in that order.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Brush

internal class BrushSelectedAction(
    private val amplitude: Amplitude,
    private val canvasViewModel: CanvasViewModel,
) : (Brush, Int) -> Unit {
    override fun invoke(brush: Brush, type: Int) {
        amplitude.track("tool_brush", mapOf("type" to type))
        canvasViewModel.changeBrush(brush = brush)
    }
}
