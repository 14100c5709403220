/*
 * Forwards each call to an optional toggle-all-layers callback and does nothing when that callback
 * is null.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

private class ToggleAllLayersAction(
    private val onToggleAllLayers: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onToggleAllLayers?.invoke()
    }
}
