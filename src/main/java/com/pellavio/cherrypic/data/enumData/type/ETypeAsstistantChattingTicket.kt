/*
 * Ways to get assistant chat tickets: an advertisement reward, or a cherry product purchase
 * carrying its ticket count.
 */
package com.pellavio.cherrypic.data.enumData.type

interface ETypeAsstistantChattingTicket {
    object AdvertisementReward : ETypeAsstistantChattingTicket

    data class CherryPurchase(val type: ETypeCherryProduct, val ticketCount: Int) : ETypeAsstistantChattingTicket

    companion object {
        /**
         * Lists the two purchase bundles, 10 and 100 tickets; AdvertisementReward is not included.
         */
        fun values(): List<ETypeAsstistantChattingTicket> = listOf(
            CherryPurchase(
                ETypeCherryProduct.AI_CHAT_TICKET_PLUS_10,
                10
            ),
            CherryPurchase(
                ETypeCherryProduct.AI_CHAT_TICKET_PLUS_100,
                100
            ),
        )
    }
}
