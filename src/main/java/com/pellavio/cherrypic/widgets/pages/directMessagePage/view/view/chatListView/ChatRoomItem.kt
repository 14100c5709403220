/*
 * Builds one row from a ChatRoom and an optional user value. The preview text is chosen from the
 * state of the last message. A null user passes a null profile to StickitUserProfile and shows the
 * unknown-name string. The unread count appears only when it is positive. Both clicks call their
 * callbacks with no arguments, so the caller binds them to this room.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_500
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.models.room.directMessage.ChatRoom
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * One row of the room list: the other user's profile and name, the last message's preview and
 * the unread count. A tap opens the room, a long press its settings menu.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatRoomItem(
    chatRoom: ChatRoom,
    directMessageUserValue: DirectMessageUserValue?,
    openChat: () -> Unit,
    showChatSetting: () -> Unit,
) {
    val context = LocalContext.current
    // Checked in order, so a deleted message shows the deleted text whatever its type. A text
    // message shows its body, or an empty string if the body is null. not_supported gets its own
    // text, and every other type falls back to the image preview string.
    val preview = when {
        chatRoom.lastMessageIsDeleted -> context.getString(R.string.direct_message_deleted_message)
        chatRoom.lastMessageType == ETypeDirectMessageMessage.text -> chatRoom.lastMessage.orEmpty()
        chatRoom.lastMessageType == ETypeDirectMessageMessage.not_supported ->
            context.getString(R.string.direct_message_chat_list_view_preview_not_supported_message)
        else -> context.getString(R.string.direct_message_chat_list_view_preview_image_message)
    }
    // combinedClickable needs the experimental opt-in above. Padding comes after it, so the whole
    // padded row is the touch area for both the tap and the long press.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = openChat, onLongClick = showChatSetting)
            .padding(horizontal = 28.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        StickitUserProfile(stickitProfile = directMessageUserValue?.profile, defaultSize = 40.dp)
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1 gives the texts the space left beside the avatar and the unread count. maxLines
        // 1 with ellipsis keeps each long name and preview to a single line.
        Column(modifier = Modifier.weight(1f)) {
            CherrypicNewText(
                text = directMessageUserValue?.userName ?: context.getString(R.string.unknown_user_name),
                color = CHERRYPIC_TRUE_BLACK, fontSize = 14f, lineHeight = 24f,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            CherrypicNewText(
                text = preview, color = CHERRYPIC_GRAY_500, fontSize = 12f, lineHeight = 18f,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
        }
        // A count of zero or less shows no number, so read rooms show only the name and preview.
        if (chatRoom.unreadMessageCount > 0) {
            CherrypicNewText(text = chatRoom.unreadMessageCount.toString(), color = CHERRYPIC_TRUE_BLACK, fontSize = 12f)
        }
    }
}
