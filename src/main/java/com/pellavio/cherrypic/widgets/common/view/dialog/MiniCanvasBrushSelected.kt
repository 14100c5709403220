/*
 * Brush-picked callback that logs a "tool_brush" Amplitude event with the type number as its only
 * property, then passes the brush on to the canvas view model; the type never reaches the view
 * model.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Brush

class MiniCanvasBrushSelected(
    private val amplitude: Amplitude,
    private val canvasViewModel: CanvasViewModel
) : (Brush, Int) -> Unit {
    override fun invoke(brush: Brush, type: Int) {
        amplitude.track("tool_brush", mapOf("type" to type))
        canvasViewModel.changeBrush(brush)
    }
}
