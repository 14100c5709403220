/*
 * Callback that passes each opacity value it receives, unchanged, to the canvas view model.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class ChangeOpacity(private val canvasViewModel: CanvasViewModel) : (Float) -> Unit {
    override fun invoke(it: Float) {
        canvasViewModel.changeOpacity(it)
    }
}
