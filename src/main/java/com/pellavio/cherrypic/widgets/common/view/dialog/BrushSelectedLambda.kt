/*
 * Brush-picker callback that logs a "tool_brush" analytics event with the selected index, then
 * passes the chosen brush to the canvas view model.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Brush

class BrushSelectedLambda(
    private val amplitude: Amplitude,
    private val canvasViewModel: CanvasViewModel,
) : (Brush, Int) -> Unit {
    /**
     * The Int goes only into the event's "type" property and never reaches the view model.
     */
    override fun invoke(it: Brush, selectedBrush: Int) {
        amplitude.track(
            eventType = "tool_brush",
            eventProperties = mapOf("type" to selectedBrush)
        )
        canvasViewModel.changeBrush(it)
    }
}
