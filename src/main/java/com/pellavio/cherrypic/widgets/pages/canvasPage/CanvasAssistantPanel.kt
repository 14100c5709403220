/*
 * Composes the canvas AI assistant chat view from caller-supplied callbacks and State handles plus
 * live fields of SseViewModel. Its constructor and its Content body are the same as
 * CanvasAssistantContent's. The chat actions are package callables: clearing the chat passes
 * NoOpAction to clearChatting, and deleting the room passes a DismissAction wrapping
 * dismissAiAssistant, so both actions go through the same SseViewModel call.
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
 * Nothing is stored beyond the constructor values, and they reach the view unchanged; messages and
 * canvasThumbnail stay wrapped in State.
 */
class CanvasAssistantPanel(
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
        // Six positional arguments come first, so reordering them would silently swap same-typed
        // parameters in CanvasAssistantView.
        CanvasAssistantView(
            dismissAiAssistant,
            sseViewModel,
            failedMessageMenuVisibility,
            showFailedMessageMenu,
            onFailedMessageMenuClick,
            canvasThumbnail,
            openTicketView = remember(showCanvasAssistantTicketView) {
                // The remember key is the callback itself; passing a different
                // showCanvasAssistantTicketView yields a fresh OpenTicketView, otherwise the
                // cached one is kept.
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
