/*
 * Callback that asks the canvas view model to save its opacity. It passes no value of its own.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class SaveOpacity(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() {
        canvasViewModel.saveOpacity()
    }
}
