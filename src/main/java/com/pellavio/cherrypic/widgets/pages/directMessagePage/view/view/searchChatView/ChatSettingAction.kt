/*
 * Binds one room to the settings callback, so a row's settings click passes that room's roomId
 * without a separate capturing lambda.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView

import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates

internal class ChatSettingAction(
    private val showChatSetting: (String) -> Unit,
    private val states: ChatRoomWithUserStates,
) : () -> Unit {
    override fun invoke() {
        showChatSetting.invoke(states.chatRoom.roomId)
    }
}
