/*
 * Writes the given flag into the shared layer menu state so callers can expand or collapse it.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState

internal class LayerMenuExpandedSetter(
    private val layerMenuExpanded: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(expand: Boolean) {
        layerMenuExpanded.value = expand
    }
}
