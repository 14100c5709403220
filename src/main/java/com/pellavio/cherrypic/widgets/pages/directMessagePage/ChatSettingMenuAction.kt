/*
 * Routes a chosen chat-room setting menu entry to the matching callback for the given room id,
 * then calls the settings callback with null.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.data.enumData.menu.EMenuChatRoomSetting

class ChatSettingMenuAction(
    private val setAlarm: (String, Boolean) -> Unit,
    private val showClearChatDialog: (String) -> Unit,
    private val clearChatRoom: ((suspend () -> Unit)?) -> Unit,
    private val showLeaveChatDialog: (String) -> Unit,
    private val showChatSetting: (String?) -> Unit
) : (EMenuChatRoomSetting, String, Boolean) -> Unit {
    override fun invoke(menu: EMenuChatRoomSetting, roomId: String, leaveDirectly: Boolean) {
        // Alarm entries call setAlarm with true or false. Clear opens its dialog. Exit either
        // opens its dialog or calls clearChatRoom with no suspend block. Any other entry does
        // nothing here.
        when (menu) {
            EMenuChatRoomSetting.SET_ALARM_ON -> setAlarm(roomId, true)
            EMenuChatRoomSetting.SET_ALARM_OFF -> setAlarm(roomId, false)
            EMenuChatRoomSetting.CLEAR_CHAT -> showClearChatDialog(roomId)
            // Leave without the confirmation dialog when requested
            EMenuChatRoomSetting.EXIT_CHAT -> if (leaveDirectly) clearChatRoom(null) else showLeaveChatDialog(roomId)
            else -> Unit
        }
        // Runs after every branch, including entries the when ignores, so the settings callback
        // always receives null.
        showChatSetting(null)
    }
}
