/*
 * Callable that forwards each invocation to the wrapped dismissAiAssistant callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class DismissAction(private val dismissAiAssistant: () -> Unit) : () -> Unit {
    override fun invoke() = dismissAiAssistant()
}
