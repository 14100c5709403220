/*
 * Singleton callable that does nothing; ClearChattingAction passes it to clearChatting.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
