/*
 * Selects the room id captured at construction, then resets the shared initial room id state to
 * null.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.MutableState

internal class SelectChatRoomAction(
    private val selectChatRoom: (String) -> Unit,
    private val roomId: String,
    private val initRoomId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        selectChatRoom(roomId)
        initRoomId.value = null
    }
}
