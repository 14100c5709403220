/*
 * Sets the view model's openItemDrafts flag to false on every call, so repeated calls leave it
 * false.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class CloseItemDraftsAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.openItemDrafts.value = false
    }
}
