/*
 * Wraps the given direction in a new ReorderPaperWork and passes it to addWork, unlike
 * ReorderPapersAction, which edits the papers list directly.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ReorderPaperWork

class ReorderPaperAction(private val canvasViewModel: CanvasViewModel) : (Int) -> Unit {

    override operator fun invoke(direction: Int) {
        canvasViewModel.addWork(ReorderPaperWork(direction))
    }
}
