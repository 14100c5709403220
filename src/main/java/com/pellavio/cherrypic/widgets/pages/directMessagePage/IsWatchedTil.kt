/*
 * Finds the earliest leave time among the selected room's user states, or 0 when no room is
 * selected or it has no states.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates

fun isWatchedTil(selectedChatRoom: State<ChatRoomWithUserStates?>): Long {
    val states = selectedChatRoom.value?.userStates ?: return 0L
    return states
        .map {
            // A leave time earlier than the join time becomes Long.MAX_VALUE, so it never wins the
            // minimum; for example, leave/join pairs (5,3) and (2,4) give 5, and if every state is
            // like (2,4) the result is Long.MAX_VALUE.
            if (it.leaveTime >= it.joinTime) {
                it.leaveTime
            } else {
                Long.MAX_VALUE
            }
        }
        .minOrNull() ?: 0L
}
