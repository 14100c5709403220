package com.pellavio.cherrypic.data.enumData.menu

/**
 * Chat room settings menu; alarm off and on are separate entries.
 */
enum class EMenuChatRoomSetting {
    SET_ALARM_OFF,
    SET_ALARM_ON,
    CLEAR_CHAT,
    EXIT_CHAT,
}
