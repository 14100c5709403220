/*
 * Draws the centered instant-purchase button label, picking one of two strings by the
 * ticketPurchased flag fixed at construction. It uses the caller's color and BoxScope, with the
 * same 14sp bold style and 20dp/9dp padding as the subscription status label.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * 구독권 구매 여부에 따른 즉시 구매 버튼 문구를 그립니다.
 */
internal class MembershipViewTicketPurchasedText(
    private val ticketPurchased: Boolean
) {
    @Composable
    operator fun invoke(
        boxScope: BoxScope,
        color: Color
    ) {
        // True selects the purchased idle text and false selects the purchase button text. The
        // flag is a constructor value, so changing the text needs a new instance.
        val ticketTextId = if (ticketPurchased) {
            R.string.subscription_plan_page_package_item_instant_purchased_idle_button
        } else {
            R.string.subscription_plan_page_package_item_instant_purchase_button
        }

        // The BoxScope must come from the Box that directly hosts this text, since align is
        // resolved against it.
        with(boxScope) {
            StickitText(
                textId = ticketTextId,
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 9.dp)
                    .align(Alignment.Center),
                color = color,
                style = ETypographyStickit.newStyle(
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                )
            )
        }
    }
}
