/*
 * Turns a three-argument chat-setting callback into a one-argument menu handler. It fills in the
 * room id and notCreated flag from the chat room it was given.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.pages

import com.pellavio.cherrypic.data.enumData.menu.EMenuChatRoomSetting
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates

private class DirectMessageTabletChatSettingClick(
    private val onClickChatSettingMenu: (EMenuChatRoomSetting, String, Boolean) -> Unit,
    private val chatRoomValue: ChatRoomWithUserStates,
) : (EMenuChatRoomSetting) -> Unit {
    override fun invoke(menu: EMenuChatRoomSetting) = onClickChatSettingMenu(
        menu,
        chatRoomValue.chatRoom.roomId,
        chatRoomValue.chatRoom.notCreated,
    )
}
