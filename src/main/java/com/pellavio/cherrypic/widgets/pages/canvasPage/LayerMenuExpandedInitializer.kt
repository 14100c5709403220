/*
 * Creates a new Compose Boolean state for the layer menu, starting as false, meaning collapsed.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LayerMenuExpandedInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
