/*
 * Lays out the assistant's chat ticket panel from State holders passed in, so the figures follow
 * the caller's states and nothing here changes them. A purchase goes out through onPurchase with
 * the ticket type and the price on screen. Closing goes through onClose and charging through
 * navigateToCherryCharge. Beyond the enabled flag, any balance check is left to the caller.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeAsstistantChattingTicket
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryProduct
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The chat tickets of the drawing assistant: how many are left, the cherry balance, and the two
 * packs (10 and 100 tickets) bought with cherries at the prices of the meta info. A pack whose
 * price is unknown or above the balance can't be bought; the charge button leads to buying cherries.
 */
@Composable
fun CanvasAssistantTicketView(
    modifier: Modifier = Modifier,
    cherryBalance: State<Int>,
    chatTicketCount: State<Int>,
    chatTicketPlus10Price: State<Int?>,
    chatTicketPlus100Price: State<Int?>,
    onClose: () -> Unit,
    onPurchase: (ETypeAsstistantChattingTicket, Int) -> Unit,
    navigateToCherryCharge: () -> Unit,
) {
    Column(modifier = modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The title row, where a weight-1 spacer pushes the close button to the far end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            StickitText(R.string.canvas_page_assistant_oing_chat_ticket_dialog_title, style = ETypographyStickit.Title5.style(), color = STICKIT_GRAY0)
            Spacer(Modifier.weight(1f))
            TextButton(onClick = onClose, modifier = Modifier.testTag("assistant_ticket_close")) {
                StickitText(R.string.canvas_page_layer_menu_finish, color = STICKIT_GRAY0)
            }
        }
        StickitText(R.string.canvas_page_assistant_oing_chat_ticket_dialog_message, color = STICKIT_GRAY0)
        // The remaining count is the string resource, a space and then the raw number, so a title
        // with 3 tickets reads as the title followed by " 3".
        StickitText(
            stringResource(R.string.canvas_page_assistant_oing_chat_ticket_dialog_remain_count_title) + " " + chatTicketCount.value,
            modifier = Modifier.testTag("assistant_ticket_count"),
            color = STICKIT_GRAY0,
        )
        StickitText(stringResource(R.string.template_cherry_balalnce_remaining, cherryBalance.value.toString()), color = STICKIT_GRAY0)
        // Only CherryPurchase entries get a row, in the enum's declared order. Each row picks its
        // price by product type: AI_CHAT_TICKET_PLUS_10 reads the 10-pack price, and every other
        // type reads the 100-pack price.
        ETypeAsstistantChattingTicket.values().filterIsInstance<ETypeAsstistantChattingTicket.CherryPurchase>().forEach { ticket ->
            val price = if (ticket.type == ETypeCherryProduct.AI_CHAT_TICKET_PLUS_10) chatTicketPlus10Price.value else chatTicketPlus100Price.value
            // A pack is buyable only when its price is known and fits the balance. A price of 50
            // with a balance of 50 is enabled, 51 is not, and a null price is never enabled.
            val enabled = price != null && price <= cherryBalance.value
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                StickitText(
                    stringResource(R.string.template_canvas_page_assistant_oing_chat_ticket_product_name_stickit, ticket.ticketCount.toString()),
                    color = STICKIT_GRAY0,
                )
                Spacer(Modifier.weight(1f))
                // The click passes the price read at this composition, and the null check keeps a
                // null price from ever reaching onPurchase.
                TextButton(
                    onClick = { price?.let { onPurchase(ticket, it) } },
                    enabled = enabled,
                    modifier = Modifier.testTag("assistant_ticket_buy_${ticket.ticketCount}"),
                ) {
                    // Shows the price, or the no-price string when it is null. A pack that can't
                    // be bought is drawn in the lighter gray.
                    StickitText(price?.toString() ?: stringResource(R.string.common_cherry_product_price_null), color = if (enabled) STICKIT_GRAY0 else STICKIT_GRAY70)
                }
            }
        }
        // The charge button sits centred below the packs and only navigates; it buys nothing
        // itself.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            TextButton(onClick = navigateToCherryCharge, modifier = Modifier.testTag("assistant_ticket_charge")) {
                Box { `ComposableSingletons$CanvasAssistantTicketViewKt`.lambda_1(this, STICKIT_GRAY0) }
            }
        }
    }
}
