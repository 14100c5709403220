/*
 * Moves a paper to a new position in the view model's list and makes the destination the current
 * paperIndex.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class MovePaperAction(
    private val canvasViewModel: CanvasViewModel,
) : (Int, Int) -> Unit {
    override fun invoke(from: Int, to: Int) {
        // removeAt runs first, so to indexes the shortened list: moving 0 to 2 in [A,B,C] gives
        // [B,C,A].
        canvasViewModel.papers.add(to, canvasViewModel.papers.removeAt(from))
        canvasViewModel.paperIndex.value = to
    }
}
