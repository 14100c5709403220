/*
 * Each call queues a fresh RedoWork on the canvas view model, for use as a () -> Unit callback.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RedoWork

class RedoAction(
    private val canvasViewModel: CanvasViewModel
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(RedoWork())
    }
}
