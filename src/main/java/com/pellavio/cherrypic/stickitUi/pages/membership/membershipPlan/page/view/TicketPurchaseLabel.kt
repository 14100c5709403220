/*
 * Returns a composable label for the subscription ticket item. A single flag chooses between two
 * string resources, and the caller supplies the text color when drawing it inside a Box.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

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
 * ticketPurchased is captured when the lambda is built. A changed flag needs a new call to
 * ticketPurchaseLabel to change the text.
 */
fun ticketPurchaseLabel(ticketPurchased: Boolean): @Composable BoxScope.(Color) -> Unit =
    { color ->
        StickitText(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 9.dp)
                .align(Alignment.Center),
            value = if (ticketPurchased) {
                // A purchased ticket shows this idle-button id.
                R.string.subscription_plan_page_package_item_instant_purchased_idle_button
            } else {
                // An unpurchased ticket shares its purchase-button id with the plan labels'
                // default case.
                R.string.subscription_plan_page_package_item_instant_purchase_button
            },
            color = color,
            style = ETypographyStickit.newStyle(
                fontSize = 14.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center
            )
        )
    }
