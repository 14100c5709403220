/*
 * Sets addingProductState true, then creates an item draft from the layer on the IO dispatcher and
 * clears the flag on Main afterward.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeLayerToProductLayer(
    private val addingProductState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val canvasViewModel: CanvasViewModel
) {
    operator fun invoke(): Job {
        addingProductState.value = true
        // Returns the Job so callers can join or cancel it, and the flag is set synchronously
        // before launch.
        return scope.launch(Dispatchers.IO) {
            canvasViewModel.createItemDraftFromLayer()
            withContext(Dispatchers.Main) {
                addingProductState.value = false
            }
        }
    }
}
