/*
 * Passes a four-touch canvas transform to the view model, together with the box's largest width
 * and height as the viewport size.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.geometry.Size

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Touch

internal class MiniCanvasTransform(private val canvasViewModel: CanvasViewModel, private val boxScope: BoxWithConstraintsScope) : Function4<Touch, Touch, Touch, Touch, Unit> {
    override fun invoke(first: Touch, second: Touch, third: Touch, fourth: Touch) {
        // Only the touch locations are passed on, and pressure is dropped.
        canvasViewModel.transformCanvas(first.location, second.location, third.location, fourth.location, Size(boxScope.constraints.maxWidth.toFloat(), boxScope.constraints.maxHeight.toFloat()))
    }
}
