/*
 * Marks a product as being added and opens the layer menu on the caller's thread, then builds an
 * item draft from the lasso on the IO dispatcher.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CopyLassoToProductLayerLambda(
    private val addingProductState: MutableState<Boolean>,
    private val expandLayerMenu: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val canvasViewModel: CanvasViewModel,
) : () -> Job {
    override fun invoke(): Job {
        addingProductState.value = true
        expandLayerMenu(true)
        return scope.launch(Dispatchers.IO) {
            canvasViewModel.createItemDraftFromLasso()
            // The flag is cleared on Main, after the draft has been created, so the state write
            // happens back on the main dispatcher.
            withContext(Dispatchers.Main) { addingProductState.value = false }
        }
    }
}
