/*
 * Adapts the onPaste lambda to a Function0 class; each invocation calls onPaste once.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class PasteAction(private val onPaste: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onPaste()
    }
}
