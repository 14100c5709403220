/*
 * Callback that queues a new ClearPaperWork on the canvas view model every time it is invoked.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ClearPaperWork

internal class AddClearPaperWork(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(ClearPaperWork())
    }
}
