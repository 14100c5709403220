/*
 * Forwards the given draft index unchanged to the view model's deleteItemDraft, with no bounds
 * check made here.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class DeleteItemDraftAction(private val canvasViewModel: CanvasViewModel) : (Int) -> Unit {
    override operator fun invoke(index: Int) {
        canvasViewModel.deleteItemDraft(index)
    }
}
