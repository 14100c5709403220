/*
 * Callback that passes each radius value it receives, unchanged, to the canvas view model.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class ChangeRadius(private val canvasViewModel: CanvasViewModel) : (Float) -> Unit {
    override fun invoke(it: Float) {
        canvasViewModel.changeRadius(it)
    }
}
