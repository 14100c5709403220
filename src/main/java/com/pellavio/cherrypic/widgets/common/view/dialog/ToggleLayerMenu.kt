/*
 * Callback that flips the shared layer-menu state, so two calls in a row restore the starting
 * value.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.runtime.MutableState

internal class ToggleLayerMenu(private val layerMenuExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        layerMenuExpanded.value = !layerMenuExpanded.value
    }
}
