package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import android.content.Context

private class PasteLayerAction(
    private val context: Context,
    private val onPasteLayer: () -> Unit,
) : () -> Unit {

    /**
     * Does nothing when the context reports nothing pasteable, so onPasteLayer only runs with
     * content available.
     */
    override fun invoke() {
        if (context.canPaste()) {
            onPasteLayer()
        }
    }
}
