/*
 * Wraps a save callback as a no-argument lambda that only forwards the call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

private class ColorViewSaveColorButtonAction(
    private val onSaveColor: () -> Unit,
) : () -> Unit {
    override fun invoke() = onSaveColor()
}
