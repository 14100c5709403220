/*
 * Builds the chat-ticket purchase view for the canvas assistant. When Content is composed, it
 * passes the caller's purchase and charge-navigation callbacks to CanvasAssistantTicketView, along
 * with the cherry balance from CherrypicUserInfo and the ticket count and the plus-10 and plus-100
 * prices from SseViewModel. Closing goes through CloseTicketView, which calls the show callback
 * with false.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.data.enumData.type.ETypeAsstistantChattingTicket
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant.CanvasAssistantTicketView

class CanvasTicketSection(
    private val userDefault: CherrypicUserInfo,
    private val sseViewModel: SseViewModel,
    private val showCanvasAssistantTicketView: (Boolean) -> Unit,
    private val purchaseChattingTicket: (ETypeAsstistantChattingTicket, Int) -> Unit,
    private val navigateToCherryCharge: () -> Unit,
) {
    @Composable
    fun Content() {
        CanvasAssistantTicketView(
            onClose = remember(showCanvasAssistantTicketView) {
                // Remembered per callback, so recompositions reuse one CloseTicketView until
                // showCanvasAssistantTicketView changes.
                CloseTicketView(showCanvasAssistantTicketView)
            },
            cherryBalance = userDefault.cherryBalance,
            onPurchase = purchaseChattingTicket,
            chatTicketCount = sseViewModel.chattingTicketCount,
            navigateToCherryCharge = navigateToCherryCharge,
            chatTicketPlus10Price = sseViewModel.aiChatTicketPlus10Price,
            chatTicketPlus100Price = sseViewModel.aiChatTicketPlus100Price,
        )
    }
}
