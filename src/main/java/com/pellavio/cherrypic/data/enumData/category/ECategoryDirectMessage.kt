/*
 * Lists the three direct-message screen modes, with CHAT_LIST as the default.
 */
package com.pellavio.cherrypic.data.enumData.category

enum class ECategoryDirectMessage {
    CHAT_LIST,
    SEARCH_USER,
    SEARCH_CHAT;
    companion object {
        fun default() = CHAT_LIST
    }
}
