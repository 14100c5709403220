/*
 * Runs once a report succeeds: the report dialog callback gets null, the message author goes to
 * the block dialog, and the message is marked blocked by room id and time.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.room.directMessage.ChatMessage
import com.pellavio.cherrypic.models.room.directMessage.ChatRoom
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel

class ReportAndBlockAction(
    private val showReportMessageDialog: (ChatMessage?) -> Unit,
    private val showBlockDialog: (Long) -> Unit,
    private val message: com.pellavio.cherrypic.models.room.directMessage.ChatMessage,
    private val chatRoomViewModel: ChatRoomViewModel,
    private val chatRoom: ChatRoom
): () -> Unit {
    override fun invoke() {
        showReportMessageDialog(null)
        // A null author id skips only the block dialog; the message is still added as blocked.
        message.messageAuthorId?.let(showBlockDialog)
        chatRoomViewModel.addBlockedMessage(chatRoom.roomId, message.dateTime)
    }
}
