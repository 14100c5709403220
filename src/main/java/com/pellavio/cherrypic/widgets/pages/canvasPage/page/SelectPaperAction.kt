/*
 * Wraps the given paper index in a SelectPaperWork for addWork, rather than writing paperIndex
 * directly as MovePaperAction does.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.SelectPaperWork

internal class SelectPaperAction(
    private val canvasViewModel: CanvasViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        canvasViewModel.addWork(SelectPaperWork(index))
    }
}
