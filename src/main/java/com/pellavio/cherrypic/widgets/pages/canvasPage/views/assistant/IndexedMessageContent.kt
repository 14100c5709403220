/*
 * Renders one stored chat message by its index as an assistant or user bubble. When the next
 * message falls on a different day, it adds a date header and a 16 dp gap.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.models.room.aiAssistant.AiChatMessage
import com.pellavio.cherrypic.utils.date.epochSecond.toChattingRoomDateString

private class IndexedMessageContent(
    private val items: List<AiChatMessage>,
    private val messages: List<AiChatMessage>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The shown item is read from items, but the neighbour for the date check is read from
        // messages at index + 1.
        val message = items[index]
        // This message's date, shown only when the following message falls on another day
        val messageDate = messages.getOrNull(index + 1)?.let { next ->
            message.dateTime.toChattingRoomDateString().takeIf {
                // Days are compared as formatted strings. For example, a message at 23:50 followed
                // by one at 00:10 the next day gives different strings, so this message's date is
                // shown. For the last message, getOrNull gives null and no header appears.
                it != next.dateTime.toChattingRoomDateString()
            }
        }

        // isAssistant alone picks the bubble type; only the user bubble gets the image64 field.
        if (message.isAssistant) {
            AiMessageItem(
                message = message.message,
                dateTime = message.dateTime,
            )
        } else {
            UserMessageItem(
                dateTime = message.dateTime,
                image = message.image64,
                message = message.message,
            )
        }

        // The header goes below the bubble.
        if (messageDate != null) {
            DateView(messageDate)

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
