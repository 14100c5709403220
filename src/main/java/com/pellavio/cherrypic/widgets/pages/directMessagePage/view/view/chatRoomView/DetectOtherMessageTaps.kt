/*
 * Maps gestures on another user's message to actions: a double tap runs the lambda currently held
 * in a State, a long press opens the menu for this message, and single taps do nothing.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

suspend fun PointerInputScope.detectOtherMessageTaps(
    onDoubleTap: State<() -> Unit>,
    showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
    messageValue: ChatMessageWithEmojis
) {
    detectTapGestures(
        onDoubleTap = onDoubleTapHandler(onDoubleTap),
        onLongPress = onLongPressHandler(showMessageMenu, messageValue),
        onTap = {}
    )
}

private fun onDoubleTapHandler(
    onDoubleTap: State<() -> Unit>
): (Offset) -> Unit {
    // Reading value at each tap picks up a lambda that was swapped into the State after this
    // handler was built.
    return { onDoubleTap.value() }
}

private fun onLongPressHandler(
    showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
    messageValue: ChatMessageWithEmojis
): (Offset) -> Unit {
    return { showMessageMenu(messageValue) }
}
