/*
 * Passes a draft index straight to the view model's deleteItemDraft, so callers must supply an
 * index the view model accepts.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class DeleteItemDraftRef(
    private val viewModel: CanvasViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.deleteItemDraft(index)
    }
}
