/*
 * Queues an EndChangeLayerOpacityWork only when the layers entry at the current layerIndex, cast
 * to Layer, is not locked. A locked layer gets no work queued.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Layer
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.EndChangeLayerOpacityWork

internal class SaveOpacityAction(
    private val canvasViewModel: CanvasViewModel
): () -> Unit {
    override fun invoke() {
        if ((canvasViewModel.layers[canvasViewModel.layerIndex.value] as Layer).lock.not()) {
            canvasViewModel.addWork(work = EndChangeLayerOpacityWork())
        }
    }
}
