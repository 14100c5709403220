/*
 * Turns a positioned long press into a call of a no-argument callback, dropping the Offset.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.ui.geometry.Offset

internal class ImageMessageBodyLongPress(
    private val onLongPress: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onLongPress()
    }
}
