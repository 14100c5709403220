/*
 * Callback that delegates straight to the canvas view model's saveColor, taking no arguments and
 * returning nothing.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class MiniCanvasSaveColor(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() {
        canvasViewModel.saveColor()
    }
}
