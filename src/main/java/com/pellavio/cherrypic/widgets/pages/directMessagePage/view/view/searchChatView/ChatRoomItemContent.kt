package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.pellavio.cherrypic.models.room.directMessage.ChatRoom
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.room.embedded.userIds
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.ChatRoomItem

/**
 * Draws one search result row. The index must come from the same items list passed to the lazy
 * column.
 */
internal class ChatRoomItemContent(
    private val items: List<ChatRoomWithUserStates>,
    private val viewModel: DirectMessageViewModelBase,
    private val openChat: (String) -> Unit,
    private val showChatSetting: (String) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C145@6530L22:LazyDsl.kt#428nma")
        var dirty = changed
        // Bits 0xe track itemScope. When the caller has no change info, compare here and mark 4
        // for changed or 2 for same.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        // Bits 0x70 track index in the same way: 32 means changed and 16 means same.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 146 is 2, 16 and 128 together: neither argument changed and the row is stable, so it can
        // skip while the composer allows skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)"
                )
            }
            // This throws if the list is shorter than the count given to items().
            val states = items[index]
            val chatRoom: ChatRoom = states.chatRoom
            // The first member of the room is looked up as the other user
            val otherUser: DirectMessageUserValue? =
                userIds(states).firstOrNull()?.let { viewModel.userMap[it.toString()] }
            ChatRoomItem(
                chatRoom,
                otherUser,
                OpenChatAction(openChat, states),
                ChatSettingAction(showChatSetting, states),
                composer,
                0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
