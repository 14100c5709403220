/*
 * Builds a label for a membership subscription item. The status is fixed when
 * membershipSubscriptionLabel is called. The text color is supplied later, when the caller invokes
 * the returned lambda inside a Box. The label is one centered, bold 14sp StickitText whose string
 * resource follows from the status.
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
import com.pellavio.cherrypic.stickitUi.pages.membership.data.EStatusMembershipSubscription
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The result is a composable extension on BoxScope, so it can only run inside a Box, and
 * align(Alignment.Center) depends on that receiver. Color is a lambda parameter, not captured, so
 * one label can be drawn in different colors.
 */
fun membershipSubscriptionLabel(
    subscriptionStatus: EStatusMembershipSubscription
): @Composable BoxScope.(Color) -> Unit =
    { color ->
        StickitText(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 9.dp)
                .align(Alignment.Center),
            value = if (subscriptionStatus == EStatusMembershipSubscription.SUBSCRIBING) {
                // SUBSCRIBING is tested first and maps to this id.
                R.string.subscription_plan_page_package_item_subscribed
            } else if (subscriptionStatus == EStatusMembershipSubscription.CANNOT_SUBSCRIBE_ERROR) {
                // CANNOT_SUBSCRIBE_ERROR maps to this id.
                R.string.subscription_plan_page_package_item_cannot_subscribe
            } else {
                // Every status other than the two above falls through to this id.
                R.string.subscription_plan_page_package_item_subscribe_button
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
