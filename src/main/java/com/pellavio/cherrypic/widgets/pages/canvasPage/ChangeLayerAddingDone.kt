/*
 * Sets the shared addingProductState to false, the same flag ChangeLayerToProductLayer sets true.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState

class ChangeLayerAddingDone(
    private val addingProductState: MutableState<Boolean>
) {
    operator fun invoke() {
        addingProductState.value = false
    }
}
