/*
 * Installs tap detection whose long-press and single-tap handlers do nothing, with
 * MessageItemDoubleTapNoOp given for double taps; no message or callback is captured.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class MessageItemTapGestures : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerInputScope) {
        pointerScope.detectTapGestures(
            onDoubleTap = MessageItemDoubleTapNoOp,
            onLongPress = MessageItemLongPressNoOp,
            onTap = MessageItemTapNoOp
        )
    }
}
