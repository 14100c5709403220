/*
 * Flips the view model's openItemDrafts flag on each call, so two calls in a row restore its
 * original value.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class ToggleItemDraftsAction(
    private val canvasViewModel: CanvasViewModel,
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.openItemDrafts.value = !canvasViewModel.openItemDrafts.value
    }
}
