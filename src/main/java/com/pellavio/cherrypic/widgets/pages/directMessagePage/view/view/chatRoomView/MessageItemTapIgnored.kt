/*
 * Single-tap handler that accepts an Offset and does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.ui.geometry.Offset

object MessageItemTapIgnored : (Offset) -> Unit {
    override operator fun invoke(it: Offset) {}
}
