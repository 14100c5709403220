/*
 * Wraps the given index in a ReorderPaperWork and hands it to the view model's addWork; unlike
 * MovePaperAction, it edits no list itself.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ReorderPaperWork

internal class ReorderPaperAction(
    private val canvasViewModel: CanvasViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        canvasViewModel.addWork(ReorderPaperWork(index))
    }
}
