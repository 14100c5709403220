/*
 * Runs the paste callback only when CanPaste for the given context returns true, and otherwise
 * does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import android.content.Context
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanPaste

private class PasteLayerAction(
    private val context: Context,
    private val onPasteLayer: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (CanPaste(context)()) {
            onPasteLayer()
        }
    }
}
