/*
 * Binds one room to the open chat callback, so clicking a row calls openChat with that room's
 * roomId.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView

import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates

internal class OpenChatAction(
    private val openChat: (String) -> Unit,
    private val states: ChatRoomWithUserStates,
) : () -> Unit {
    override fun invoke() {
        openChat.invoke(states.chatRoom.roomId)
    }
}
