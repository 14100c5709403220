/*
 * Runs the disconnect callback first, then resets the shared initial room id state to null.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.MutableState

internal class DisconnectChatRoomAction(
    private val onDisconnected: () -> Unit,
    private val initRoomId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        onDisconnected()
        initRoomId.value = null
    }
}
