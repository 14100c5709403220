/*
 * Forwards a chatting-ticket purchase of the given type and quantity to sseViewModel unchanged;
 * quantity is not checked here.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import com.pellavio.cherrypic.data.enumData.type.ETypeAsstistantChattingTicket

class PurchaseChattingTicketHandler(
    private val sseViewModel: SseViewModel,
) : (ETypeAsstistantChattingTicket, Int) -> Unit {
    override fun invoke(
        type: ETypeAsstistantChattingTicket,
        quantity: Int,
    ) {
        sseViewModel.purchaseChattingTicket(type, quantity)
    }
}
