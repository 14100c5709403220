/*
 * Adds a new RedoWork to the canvas view model on every invocation, as a () -> Unit callback.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RedoWork

internal class RedoWorkAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(RedoWork())
    }
}
