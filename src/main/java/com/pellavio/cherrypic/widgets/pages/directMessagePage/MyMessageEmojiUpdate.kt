/*
 * Toggles the like on one of the user's own messages by sending updateEmoji the message id, its
 * timestamp and the opposite of the current likePressed state.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.room.directMessage.ChatMessage
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.room.embedded.likePressed
import kotlinx.coroutines.CoroutineScope

class MyMessageEmojiUpdate(
    private val socketViewModel: SocketViewModel,
    private val messageId: String,
    private val chatMessage: ChatMessage,
    private val data: ChatMessageWithEmojis,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // likePressed is read from data on each call, so repeated calls with the same data send
        // the same value.
        socketViewModel.updateEmoji(
            messageId,
            chatMessage.dateTime,
            !data.likePressed()
        )
    }
}
