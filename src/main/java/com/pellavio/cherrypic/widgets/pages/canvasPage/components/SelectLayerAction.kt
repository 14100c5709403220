/*
 * Handles a tap on a layer row: tapping the layer that is already selected calls the optional
 * settings callback with null, and tapping any other row selects that row's index.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.runtime.State

internal class SelectLayerAction(
    private val index: Int,
    private val selectedLayerIndex: State<Int>,
    private val onSetting: ((Boolean?) -> Unit)?,
    private val onSelectLayer: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (index == selectedLayerIndex.value) {
            onSetting?.invoke(null)
        } else {
            onSelectLayer(index)
        }
    }
}
