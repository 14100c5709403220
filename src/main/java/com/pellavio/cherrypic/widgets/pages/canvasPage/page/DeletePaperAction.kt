/*
 * Hands a new DeletePaperWork, built without arguments, to the view model's addWork each time it
 * is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.DeletePaperWork

internal class DeletePaperAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(DeletePaperWork())
    }
}
