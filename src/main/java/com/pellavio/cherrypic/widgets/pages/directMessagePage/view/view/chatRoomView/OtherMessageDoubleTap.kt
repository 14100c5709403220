/*
 * Runs the handler currently held in the State on each call, ignoring the Offset it receives.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

internal class OtherMessageDoubleTap(
    private val onDoubleTap: State<() -> Unit>,
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        onDoubleTap.value()
    }
}
