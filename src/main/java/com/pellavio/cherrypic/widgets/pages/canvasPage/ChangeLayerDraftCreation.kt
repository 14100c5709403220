/*
 * Suspends while the view model creates an item draft from the layer, then clears
 * addingProductState on Main, so callers may run it from a background dispatcher.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangeLayerDraftCreation(
    private val canvasViewModel: CanvasViewModel,
    private val addingProductState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        canvasViewModel.createItemDraftFromLayer()
        withContext(Dispatchers.Main) {
            addingProductState.value = false
        }
    }
}
