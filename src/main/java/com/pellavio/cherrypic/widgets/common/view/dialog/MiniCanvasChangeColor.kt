/*
 * Function object that passes a picked color integer unchanged to the canvas view model's
 * changeColor.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class MiniCanvasChangeColor(private val canvasViewModel: CanvasViewModel) : (Int) -> Unit {
    override fun invoke(color: Int) {
        canvasViewModel.changeColor(color)
    }
}
