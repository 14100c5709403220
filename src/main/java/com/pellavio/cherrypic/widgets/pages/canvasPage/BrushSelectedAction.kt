/*
 * Callback for choosing a brush: it logs an analytics event and then makes the chosen brush
 * current in the canvas view model.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Brush

private class BrushSelectedAction(private val amplitude: Amplitude, private val canvasViewModel: CanvasViewModel) : Function2<Brush, Int, Unit> {
    /**
     * The Int type goes only to the "tool_brush" event. The view model receives just the brush,
     * and tracking runs before that change.
     */
    override fun invoke(brush: Brush, type: Int) = run { amplitude.track("tool_brush", mapOf("type" to type)); canvasViewModel.changeBrush(brush) }
}
