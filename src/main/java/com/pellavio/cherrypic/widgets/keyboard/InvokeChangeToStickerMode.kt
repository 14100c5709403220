/*
 * Wraps another no-argument callback and forwards each call to it unchanged.
 */
package com.pellavio.cherrypic.widgets.keyboard

internal class InvokeChangeToStickerMode(
    private val changeToStickerMode: () -> Unit,
) : () -> Unit {
    override fun invoke() = changeToStickerMode()
}
