/*
 * Wraps a no-argument callback in a function object that forwards each call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

private class InvokeCallbackAction(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
