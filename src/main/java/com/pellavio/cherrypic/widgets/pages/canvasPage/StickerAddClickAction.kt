/*
 * Wraps onClickStickerAdd in a class; each invocation calls that lambda once.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class StickerAddClickAction(private val onClickStickerAdd: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onClickStickerAdd()
    }
}
