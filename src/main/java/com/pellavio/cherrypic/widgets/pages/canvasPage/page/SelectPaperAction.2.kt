/*
 * Wraps the chosen paper index in a new SelectPaperWork and hands it to addWork, the same path
 * that paper creation and deletion use.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.SelectPaperWork

class SelectPaperAction(private val canvasViewModel: CanvasViewModel) : (Int) -> Unit {

    override operator fun invoke(index: Int) {
        canvasViewModel.addWork(SelectPaperWork(index))
    }
}
