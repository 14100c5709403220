/*
 * Adds a new CopyLassoWork to the canvas view model on every invocation, serving as a plain () ->
 * Unit callback.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CopyLassoWork

internal class CopyLassoWorkAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(CopyLassoWork())
    }
}
