package com.pellavio.cherrypic.widgets.pages.canvasPage

// Helper classes for CanvasPage lambdas
private class CanvasCloseDialogOpen(private val showCanvasCloseDialog: (Boolean) -> Unit) : () -> Unit {
    /**
     * Always passes true, so this callback can only open the close dialog, never dismiss it.
     */
    override fun invoke() = showCanvasCloseDialog(true)
}
