/*
 * Adapts a no-argument tap callback to a handler that receives a tap position and ignores it.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.ui.geometry.Offset

internal class CanvasMessageBodyTap(
    private val onTap: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onTap()
    }
}
