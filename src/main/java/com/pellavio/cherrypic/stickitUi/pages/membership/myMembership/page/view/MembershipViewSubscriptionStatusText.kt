/*
 * Draws the bold, centered subscription button label, whose text depends only on the status fixed
 * at construction. The caller passes its BoxScope and a color into invoke. The text is centered in
 * that Box with 20dp horizontal and 9dp vertical padding.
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
import com.pellavio.cherrypic.stickitUi.pages.membership.data.EStatusMembershipSubscription
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * 멤버십 구독 상태에 따른 구독 버튼 문구를 그립니다.
 */
internal class MembershipViewSubscriptionStatusText(
    private val subscriptionStatus: EStatusMembershipSubscription
) {
    @Composable
    operator fun invoke(
        boxScope: BoxScope,
        color: Color
    ) {
        // SUBSCRIBING shows the subscribed text and CANNOT_SUBSCRIBE_ERROR shows the
        // cannot-subscribe text; every other status falls through to the subscribe button text.
        val statusTextId = when (subscriptionStatus) {
            EStatusMembershipSubscription.SUBSCRIBING -> R.string.subscription_plan_page_package_item_subscribed
            EStatusMembershipSubscription.CANNOT_SUBSCRIBE_ERROR -> R.string.subscription_plan_page_package_item_cannot_subscribe
            else -> R.string.subscription_plan_page_package_item_subscribe_button
        }

        // with(boxScope) gives access to BoxScope.align, so this text must sit directly inside the
        // Box whose scope was passed.
        with(boxScope) {
            StickitText(
                textId = statusTextId,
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
