/*
 * Installs tap detection on a message item. A double tap runs the callback currently held in
 * State, a long press opens the menu for the captured message, and single taps are discarded.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

class MessageItemDoubleTapGestures(
    private val onDoubleTap: State<() -> Unit>,
    private val showMessageMenu: (ChatMessageWithEmojis) -> Unit,
    private val messageValue: ChatMessageWithEmojis
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerInputScope) {
        // Because onDoubleTap is supplied, the detector waits for a possible second tap before
        // treating a tap as single.
        pointerScope.detectTapGestures(
            onDoubleTap = MessageItemDoubleTap(onDoubleTap),
            onLongPress = MessageItemLongPress(showMessageMenu, messageValue),
            onTap = MessageItemTapIgnored
        )
    }
}
