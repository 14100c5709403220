/*
 * Each call queues a fresh RemoveLassoWork on the canvas view model, so it fits any () -> Unit
 * callback slot.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RemoveLassoWork

class RemoveLassoAction(
    private val canvasViewModel: CanvasViewModel
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(RemoveLassoWork())
    }
}
