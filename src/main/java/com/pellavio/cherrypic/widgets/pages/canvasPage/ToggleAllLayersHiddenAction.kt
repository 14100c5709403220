/*
 * A no-argument callback that passes a new ToggleAllLayersHiddenWork, built without arguments, to
 * canvasViewModel.addWork on each invocation.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ToggleAllLayersHiddenWork

internal class ToggleAllLayersHiddenAction(private val canvasViewModel: CanvasViewModel) : Function0<Unit> {
    override fun invoke() {
        canvasViewModel.addWork(ToggleAllLayersHiddenWork())
    }
}
