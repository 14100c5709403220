/*
 * Renders the full-screen ticket purchase view from the user's cherry balance and sseViewModel's
 * ticket count and two ticket prices, passing the purchase and cherry-charge callbacks through
 * unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.data.enumData.type.ETypeAsstistantChattingTicket
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant.CanvasAssistantTicketView

/**
 * Implements a composable function type, so an instance can be handed to any slot that expects a
 * composable lambda.
 */
class CanvasAssistantTicketContent(
    private val userDefault: CherrypicUserInfo,
    private val sseViewModel: SseViewModel,
    private val showCanvasAssistantTicketView: (Boolean) -> Unit,
    private val purchaseChattingTicket: (ETypeAsstistantChattingTicket, Int) -> Unit,
    private val navigateToCherryCharge: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CanvasAssistantTicketView(
            modifier = Modifier.fillMaxSize(),
            cherryBalance = userDefault.cherryBalance,
            chatTicketCount = sseViewModel.chattingTicketCount,
            chatTicketPlus10Price = sseViewModel.aiChatTicketPlus10Price,
            chatTicketPlus100Price = sseViewModel.aiChatTicketPlus100Price,
            onClose = remember(showCanvasAssistantTicketView) {
                CloseTicketView(showCanvasAssistantTicketView)
            },
            onPurchase = purchaseChattingTicket,
            navigateToCherryCharge = navigateToCherryCharge,
        )
    }
}
