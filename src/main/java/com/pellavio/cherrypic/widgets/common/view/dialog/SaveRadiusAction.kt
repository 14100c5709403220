/*
 * Calls CanvasViewModel.saveRadius when invoked, for use as a no-argument dialog callback.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class SaveRadiusAction(
    private val canvasViewModel: CanvasViewModel
) : () -> Unit {
    override fun invoke() {
        canvasViewModel.saveRadius()
    }
}
