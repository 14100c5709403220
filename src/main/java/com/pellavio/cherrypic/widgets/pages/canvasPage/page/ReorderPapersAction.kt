/*
 * Moves a paper within the view model's papers list directly, without addWork, and then selects
 * the paper's new position.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Paper

class ReorderPapersAction(private val canvasViewModel: CanvasViewModel) : (Int, Int) -> Unit {

    override operator fun invoke(from: Int, to: Int) {
        val removed: Paper = canvasViewModel.papers.removeAt(from)
        // The value of to counts positions after the removal: for [A, B, C], from 0 and to 2 gives
        // [B, C, A] and selects index 2.
        canvasViewModel.papers.add(to, removed)
        canvasViewModel.paperIndex.value = to
    }
}
