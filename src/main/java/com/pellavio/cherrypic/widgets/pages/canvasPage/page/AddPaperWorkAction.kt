/*
 * Hands a new CreatePaperWork to the view model's addWork on each call, leaving the view model to
 * carry out adding a paper.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CreatePaperWork

internal class AddPaperWorkAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.addWork(CreatePaperWork())
    }
}
