package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.runtime.MutableState

/**
 * Toggles the layer menu.
 * Inverts [layerMenuExpanded]: if `true`, collapses to `false`; if `false`, expands to `true`.
 */
internal class ToggleLayerMenu(
    private val layerMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
    /**
     * This reads then writes the current value, so two quick calls return the menu to its starting
     * state.
     */
    override fun invoke() {
        layerMenuExpanded.value = !layerMenuExpanded.value
    }
}
