/*
 * Long-press handler that accepts any Offset and does nothing with it.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.ui.geometry.Offset

object MessageItemLongPressNoOp : (Offset) -> Unit {
    override operator fun invoke(it: Offset) {}
}
