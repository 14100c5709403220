/*
 * Sets the view model's openItemDrafts flag to false, so repeated calls leave it false rather than
 * toggling it.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class CloseItemDraftsAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override operator fun invoke() {
        canvasViewModel.openItemDrafts.value = false
    }
}
