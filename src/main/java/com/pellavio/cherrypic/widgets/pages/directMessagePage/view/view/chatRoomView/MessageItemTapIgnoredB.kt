/*
 * Tap handler that takes an Offset and ignores it.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.ui.geometry.Offset

object MessageItemTapIgnoredB : (Offset) -> Unit {
    override operator fun invoke(it: Offset) {}
}
