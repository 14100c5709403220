/*
 * Renders the lazy-list item for the view model's initial assistant message, stamped with a stored
 * chat message's time, and follows it with that day's date header and a 16 dp gap.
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
import com.pellavio.cherrypic.widgets.pages.canvasPage.SseViewModel

private class DatedMessageContent(
    private val sseViewModel: SseViewModel,
    private val chatMessage: AiChatMessage,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only the text comes from the view model; dateTime is taken from chatMessage.
        AiMessageItem(
            message = sseViewModel.getInitMessage(),
            dateTime = chatMessage.dateTime,
        )

        // The header sits below the bubble, and both use the same dateTime.
        DateView(chatMessage.dateTime.toChattingRoomDateString())

        Spacer(modifier = Modifier.height(16.dp))
    }
}
