/*
 * Passes its fixed row index to an optional layer-toggle callback on each call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

internal class ToggleLayerAction(
    private val onToggleLayer: ((Int) -> Unit)?,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onToggleLayer?.invoke(index)
    }
}
