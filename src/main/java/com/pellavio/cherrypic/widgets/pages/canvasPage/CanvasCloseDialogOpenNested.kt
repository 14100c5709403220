/*
 * Opens the canvas close dialog by calling the given visibility setter with true.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

private class CanvasCloseDialogOpenNested(private val showCanvasCloseDialog: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = showCanvasCloseDialog(true)
}
