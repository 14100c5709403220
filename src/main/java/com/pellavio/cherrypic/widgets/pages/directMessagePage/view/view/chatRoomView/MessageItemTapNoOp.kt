/*
 * Single-tap handler that accepts any Offset and performs no action.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.ui.geometry.Offset

object MessageItemTapNoOp : (Offset) -> Unit {
    override operator fun invoke(it: Offset) {}
}
