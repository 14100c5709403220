/*
 * Wraps an existing Boolean state as a callback that sets that state to the Boolean it receives.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

class ProductValueVisibilityChange(
    private val productValueVisibiltiy: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        // Writing value causes Compose readers of this shared state to recompose.
        productValueVisibiltiy.value = visible
    }
}
