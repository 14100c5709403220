/*
 * Delegates to the given sticker-add callback; the layer menu remembers one instance per callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class StickerAddAction(
    private val onClickStickerAdd: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // ステッカーを追加する機能。
        onClickStickerAdd()
    }
}
