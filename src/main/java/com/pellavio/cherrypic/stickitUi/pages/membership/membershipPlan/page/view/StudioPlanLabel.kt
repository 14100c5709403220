/*
 * Returns a composable label for the studio plan item. Its string resource is picked from two
 * flags fixed at creation, and its color is passed in when the caller invokes it inside a Box.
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

fun studioPlanLabel(
    isSubscribing: Boolean,
    purchased: Boolean
): @Composable BoxScope.(Color) -> Unit =
    { color ->
        StickitText(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 9.dp)
                .align(Alignment.Center),
            value = when {
                // Order matters: isSubscribing is tested before purchased. If both are true, this
                // subscribed id is shown rather than the purchased one.
                isSubscribing -> R.string.subscription_plan_page_package_item_30_package_subscribed
                // Reached only when isSubscribing is false and purchased is true. With both flags
                // false, the text falls to the purchase-button id.
                purchased -> R.string.post_item_already_buy_price
                else -> R.string.subscription_plan_page_package_item_instant_purchase_button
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
