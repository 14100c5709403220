/*
 * Closes the exit dialog by passing false to the supplied showExitDialog callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

class CanvasExitDialogCloseAction (
   private val showExitDialog: (Boolean) -> Unit,
): () -> Unit {
    override fun invoke() {
        showExitDialog(false)
    }
}
