/*
 * A no-argument callback that hands canvasViewModel.addWork a new ToggleLayerLockWork, built
 * without arguments, on every call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ToggleLayerLockWork

internal class ToggleLayerLockAction(private val canvasViewModel: CanvasViewModel) : Function0<Unit> {
    override fun invoke() {
        canvasViewModel.addWork(ToggleLayerLockWork())
    }
}
