/*
 * Adds a new CutLassoWork to the canvas view model on every invocation, serving as a plain () ->
 * Unit callback.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CutLassoWork

internal class CutLassoWorkAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(CutLassoWork())
    }
}
