/*
 * Reads the openItemDrafts flag and writes back its negation, so two calls in a row restore the
 * original state.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class ToggleItemDraftsAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {
    override operator fun invoke() {
        canvasViewModel.openItemDrafts.value = !canvasViewModel.openItemDrafts.value
    }
}
