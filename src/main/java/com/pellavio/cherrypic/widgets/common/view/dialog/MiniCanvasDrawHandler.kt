/*
 * Turns touch events on the mini canvas into DrawWork items on the view model. The screen location
 * is mapped to canvas coordinates using the box's largest size.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.geometry.Size

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Touch
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.DrawWork

internal class MiniCanvasDrawHandler(private val canvasViewModel: CanvasViewModel, private val boxScope: BoxWithConstraintsScope) : Function5<Touch, Int, Boolean, Boolean, Boolean, Unit> {
    override fun invoke(first: Touch, second: Int, third: Boolean, fourth: Boolean, fifith: Boolean) {
        // Touches are dropped unless the view model's useFinger flag is set or the second argument
        // equals 2.
        if (canvasViewModel.useFinger || second == 2) {
            val pos = canvasViewModel.screenToCanvas(first.location, Size(boxScope.constraints.maxWidth.toFloat(), boxScope.constraints.maxHeight.toFloat()))
            // The three boolean flags are passed on unchanged in the same order.
            canvasViewModel.addWork(DrawWork(pos, first.pressure, third, fourth, fifith))
        }
    }
}
