/*
 * Wraps the sticker-add callback in a class, and invoking it forwards the call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

private class StickerAddAction(private val onClickStickerAdd: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClickStickerAdd()
    }
}
