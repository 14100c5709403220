package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Every tap gesture is detected but does nothing.
internal suspend fun PointerInputScope.detectOtherMessageTaps() {
    // Consuming taps here keeps other users' messages from opening a menu or running a double-tap
    // action.
    detectTapGestures(
        onDoubleTap = {},
        onLongPress = {},
        onTap = {},
    )
}
