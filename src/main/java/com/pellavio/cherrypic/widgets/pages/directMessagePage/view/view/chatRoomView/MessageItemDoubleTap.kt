/*
 * Wraps a double-tap callback as an Offset handler, ignoring the tap position.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

class MessageItemDoubleTap(
    private val onDoubleTap: State<() -> Unit>
) : (Offset) -> Unit {
    override operator fun invoke(it: Offset) {
        // Reads the State on each tap, so a replaced callback still runs.
        onDoubleTap.value.invoke()
    }
}
