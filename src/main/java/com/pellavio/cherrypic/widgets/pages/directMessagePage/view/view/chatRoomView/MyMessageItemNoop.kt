/*
 * A single shared position handler that ignores the Offset and does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.ui.geometry.Offset

internal object MyMessageItemNoop : (Offset) -> Unit {
    override fun invoke(offset: Offset) {}
}
