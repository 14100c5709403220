/*
 * Watches for taps on the user's own message. A double tap runs whichever handler the State holds
 * at that moment, and a long press opens the menu for messageValue. A single tap is detected but
 * does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

internal suspend fun PointerInputScope.detectMyMessageTaps(
    onDoubleTap: State<() -> Unit>,
    showMessageMenu: (ChatMessageWithEmojis?) -> Unit,
    messageValue: ChatMessageWithEmojis,
) {
    detectTapGestures(
        onDoubleTap = { onDoubleTap.value() },
        onLongPress = { showMessageMenu(messageValue) },
        onTap = {},
    )
}
