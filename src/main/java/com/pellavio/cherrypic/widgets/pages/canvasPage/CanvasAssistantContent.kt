/*
 * Builds the canvas AI assistant chat screen. The class holds callbacks and State handles from its
 * caller, and when Content is composed it passes them to CanvasAssistantView along with the input,
 * output and ticket-count values read from SseViewModel. Small callable classes in this package
 * stand in for inline lambdas: OpenTicketView opens the ticket view, SetMessageReference forwards
 * typed text, and ClearChattingAction and ClearChattingAndDismiss both call clearChatting, the
 * second handing it a dismiss callback.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.models.room.aiAssistant.AiChatMessage
import com.pellavio.cherrypic.models.vo.ai.AiMessageDraftValue
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant.CanvasAssistantView

/**
 * The State parameters are forwarded as State objects, not as their current values, so any reading
 * of them happens inside CanvasAssistantView.
 */
class CanvasAssistantContent(
    private val sseViewModel: SseViewModel,
    private val dismissAiAssistant: () -> Unit,
    private val failedMessageMenuVisibility: State<AiMessageDraftValue?>,
    private val showFailedMessageMenu: (AiMessageDraftValue?) -> Unit,
    private val onFailedMessageMenuClick: (EMenuDirectMessage, AiMessageDraftValue) -> Unit,
    private val canvasThumbnail: State<ByteArray?>,
    private val showCanvasAssistantTicketView: (Boolean) -> Unit,
    private val sendMessage: () -> Unit,
    private val messages: State<List<AiChatMessage>>,
) {
    @Composable
    fun Content() {
        // The first six arguments are positional, so their order must match CanvasAssistantView's
        // parameter order; the rest are named.
        CanvasAssistantView(
            dismissAiAssistant,
            sseViewModel,
            failedMessageMenuVisibility,
            showFailedMessageMenu,
            onFailedMessageMenuClick,
            canvasThumbnail,
            openTicketView = remember(showCanvasAssistantTicketView) {
                // Keyed on the callback, so recompositions reuse one OpenTicketView until
                // showCanvasAssistantTicketView changes, unlike the wrappers below, which are
                // built anew on every composition.
                OpenTicketView(showCanvasAssistantTicketView)
            },
            sendMessage = sendMessage,
            messageInput = sseViewModel.messageInput,
            setMessage = SetMessageReference(sseViewModel),
            messageOutput = sseViewModel.aiOutput,
            messages = messages,
            chattingTicketCount = sseViewModel.chattingTicketCount,
            clearMessage = ClearChattingAction(sseViewModel),
            deleteChatRoom = ClearChattingAndDismiss(sseViewModel, dismissAiAssistant),
        )
    }
}
