/*
 * A no-argument callback that hands a new CreateLayerWork to canvasViewModel.addWork each time it
 * is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CreateLayerWork

internal class CreateLayerAction(private val canvasViewModel: CanvasViewModel) : Function0<Unit> {
    override fun invoke() {
        canvasViewModel.addWork(CreateLayerWork())
    }
}
