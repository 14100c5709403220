/*
 * Adapts a State-held callback to an Offset handler, discarding the position.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

class MessageItemDoubleTapB(
    private val onDoubleTap: State<() -> Unit>
) : (Offset) -> Unit {
    override operator fun invoke(it: Offset) {
        // The State value is read per tap, picking up the latest callback.
        onDoubleTap.value.invoke()
    }
}
