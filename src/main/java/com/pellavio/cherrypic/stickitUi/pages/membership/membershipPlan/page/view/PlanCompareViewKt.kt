/*
 * Renders the membership plan card as a stateless composable: selection, subscription status,
 * ticket purchase, prices and theme all come in as parameters, and every user action goes out
 * through the callback lambdas. The card is a shadowed column of three stacked parts: a clickable
 * header with the prices, a benefit list fenced by dashed dividers, and a button footer. An
 * optional note sits below the card. The selected flag switches the card between two colour
 * schemes, mostly by swapping theme.color0 and STICKIT_GRAY100 between background and foreground.
 * subscriptionStatus and ticketPurchased together decide which buttons appear, which are enabled
 * and which labels they show.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.stickitUi.component.divider.DashedDivider
import com.pellavio.cherrypic.stickitUi.component.text.StickitAppNameText
import com.pellavio.cherrypic.stickitUi.pages.membership.data.EStatusMembershipSubscription
import com.pellavio.cherrypic.stickitUi.pages.membership.data.Icon
import com.pellavio.cherrypic.stickitUi.pages.membership.data.StickitPlanBenefit
import com.pellavio.cherrypic.stickitUi.pages.membership.data.textRes
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Membership plan card: header with the prices, the benefit list and
 * the subscribe and ticket purchase buttons.
 */
@Composable
internal fun MembershipView(
    modifier: Modifier = Modifier,
    selected: Boolean,
    setSelected: () -> Unit,
    startSubscription: () -> Unit,
    purchaseSubscriptionTicket: () -> Unit,
    subscriptionStatus: EStatusMembershipSubscription,
    openCannotSubscribeGuide: () -> Unit,
    ticketPurchased: Boolean,
    cherrypicerPackagePrice: String,
    cherrypicerPackageOriginalPrice: String,
    theme: EStickitColorTheme,
    showBenefitDetail: (StickitPlanBenefit) -> Unit,
) {
    // The outer column holds the shadowed card and, below it, the optional ticket note. Because
    // the note is outside the inner column, it gets neither the shadow nor the card background.
    Column(
        modifier = modifier,
    ) {
        // The shadow is applied to this inner column only, so header, benefits and footer render
        // as one elevated block with 8dp rounded corners.
        Column(
            modifier = Modifier
                .shadow(
                    elevation = 10.dp,
                    shape = RoundedCornerShape(8.dp),
                ),
        ) {
            // 멤버십 헤더뷰
            CherrypicNewSurface(
                modifier = Modifier.cherrypicClickable { setSelected() },
                shape = RoundedCornerShape(8.dp),
                color = if (selected) theme.color0 else STICKIT_GRAY100,
            ) {
                // The header uses 26dp start and 20dp end padding; the price rows add another 7dp
                // at the end, so prices sit 27dp from the right edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 26.dp, end = 20.dp),
                ) {
                    Spacer(modifier = Modifier.height(26.dp))
                    // The weighted Spacer in this row takes all the remaining width, pushing the
                    // icon to the right end while the app name stays at the start.
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Header text colours are the inverse of the surface colour: GRAY100 on a
                        // theme.color0 surface when selected, and theme.color0 on a GRAY100
                        // surface otherwise.
                        StickitAppNameText(
                            color = if (selected) STICKIT_GRAY100 else theme.color0,
                            fontSize = 35.sp,
                            lineHeight = 35.sp,
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        CherrypicNewIcon(
                            drawable = anse.yeeun.stickit.ui.R.drawable.subscription_plan_page_sub_icon,
                            width = 36.dp,
                            height = 40.dp,
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    StickitText(
                        text = R.string.subscription_plan_page_membership_name,
                        color = if (selected) STICKIT_GRAY100 else theme.color0,
                        typography = ETypographyStickit.newStyle(22.sp, 19.sp, FontWeight(700), TextAlign.Start),
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // The description uses its own theme shades, color80 when selected and color20
                    // otherwise, rather than the inverted pair used by the title.
                    StickitText(
                        text = R.string.subscription_plan_page_membership_description,
                        color = if (selected) theme.color80 else theme.color20,
                        typography = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(500), TextAlign.Start),
                    )
                    Spacer(modifier = Modifier.height(31.dp))
                    // The title carries weight 1f, so it fills the row and pushes the price to the
                    // right end while the price keeps its natural width.
                    Row(
                        modifier = Modifier.padding(end = 7.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The original price title and value use theme.color50 in both selection
                        // states, unlike the rest of the header.
                        StickitText(
                            text = R.string.subscription_plan_page_membership_original_price_title,
                            color = theme.color50,
                            typography = ETypographyStickit.newStyle(14.sp, 21.sp, FontWeight(700), TextAlign.Start),
                            modifier = Modifier.weight(1f),
                        )
                        // The price string is displayed exactly as passed, with no formatting
                        // here; TextDecoration.LineThrough strikes it through.
                        StickitText(
                            text = cherrypicerPackageOriginalPrice,
                            color = theme.color50,
                            typography = ETypographyStickit.newStyle(
                                28.sp,
                                30.sp,
                                FontWeight(400),
                                TextAlign.Right,
                                TextDecoration.LineThrough,
                            ),
                        )
                    }
                    Spacer(modifier = Modifier.height(13.dp))
                    Row(
                        modifier = Modifier.padding(end = 7.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The current-price title and value follow the inverted selection colours,
                        // unlike the fixed color50 of the original price row above.
                        StickitText(
                            text = R.string.subscription_plan_page_membership_current_price_title,
                            color = if (selected) STICKIT_GRAY100 else theme.color0,
                            typography = ETypographyStickit.newStyle(18.sp, 21.sp, FontWeight(700), TextAlign.Start),
                            modifier = Modifier.weight(1f),
                        )
                        // The current price is drawn at 36sp with a 30sp line height, so it is
                        // larger than the 28sp original price above it.
                        StickitText(
                            text = cherrypicerPackagePrice,
                            color = if (selected) STICKIT_GRAY100 else theme.color0,
                            typography = ETypographyStickit.newStyle(36.sp, 30.sp, FontWeight(700), TextAlign.End),
                        )
                    }
                    Spacer(modifier = Modifier.height(28.dp))
                }
            }
            // This divider sits between the header and the first benefit. Each benefit below adds
            // its own trailing divider, so the list is fenced on both sides.
            DashedDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                thickness = 1.dp,
                color = if (selected) STICKIT_GRAY100 else theme.color0,
            )

            // 멤버십 혜택 목록
            StickitPlanBenefit.membershipBenefits.forEach { benefit ->
                val textRes = benefit.textRes()
                // The call passes the selection state, the benefit's text resource, a lambda that
                // draws the benefit icon in the current foreground colour, and a lambda that
                // forwards this benefit to showBenefitDetail.
                BenefitView(
                    selected,
                    textRes,
                    { benefit.Icon(if (selected) STICKIT_GRAY100 else theme.color0) },
                    { showBenefitDetail(benefit) },
                )
                // Every benefit gets a trailing divider, so N benefits produce N+1 dividers
                // counting the header one, and the last divider separates the list from the
                // footer. An empty membershipBenefits leaves only the header divider.
                DashedDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    thickness = 1.dp,
                    color = if (selected) STICKIT_GRAY100 else theme.color0,
                )
            }

            // 멤버십 구매 버튼
            CherrypicNewSurface(
                shape = RoundedCornerShape(8.dp),
                color = if (selected) theme.color0 else STICKIT_GRAY100,
            ) {
                Column {
                    // This 15dp spacer and the one at the bottom pad the footer vertically; the
                    // row below adds 15dp horizontally.
                    Spacer(modifier = Modifier.height(15.dp))
                    // Both buttons carry weight 1f. When the ticket button is present they split
                    // the width equally with a 6dp gap; when it is hidden, the subscribe button
                    // fills the row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp),
                    ) {
                        // 멤버십 구독 시작 버튼
                        StickitButton(
                            modifier = Modifier.weight(1f),
                            onClick = { startSubscription() },
                            enable = subscriptionStatus == EStatusMembershipSubscription.READY_TO_SUBSCRIBE,
                            style = if (selected) {
                                // The selected card uses a circle-shaped style built from
                                // theme.color0 and gray shades with no disabled border; the
                                // unselected card uses stickitWhiteStyleButton.
                                EStyleButtonBase.newStyle(
                                    theme.color0,
                                    STICKIT_GRAY60,
                                    STICKIT_GRAY100,
                                    STICKIT_GRAY90,
                                    disabledBorder = null,
                                    shape = CircleShape,
                                )
                            } else {
                                stickitWhiteStyleButton()
                            },
                            name = "startMemebershipSubscribeButton",
                        ) { textColor ->
                            StickitText(
                                text = if (subscriptionStatus == EStatusMembershipSubscription.SUBSCRIBING) {
                                    // The label switches only for SUBSCRIBING. Every other status,
                                    // including CANNOT_SUBSCRIBE_ERROR, shows the subscribe text
                                    // even though enable is then false, because enable is true
                                    // only for READY_TO_SUBSCRIBE.
                                    R.string.subscription_plan_page_membership_subscribing
                                } else {
                                    R.string.subscription_plan_page_membership_subscribe
                                },
                                color = textColor,
                                typography = ETypographyStickit.newStyle(16.sp, 19.sp, FontWeight(700), TextAlign.Center),
                            )
                        }
                        // The ticket button is hidden only when the status is SUBSCRIBING and no
                        // ticket is purchased. For example, READY_TO_SUBSCRIBE without a ticket
                        // shows it enabled, SUBSCRIBING with a ticket shows it disabled, and
                        // SUBSCRIBING without a ticket removes it.
                        if (subscriptionStatus != EStatusMembershipSubscription.SUBSCRIBING ||
                            ticketPurchased
                        ) {
                            // The gap is inside the condition, so no leftover 6dp space remains
                            // when the ticket button is hidden.
                            Spacer(modifier = Modifier.width(6.dp))

                            // 멤버십 이용권 구매 버튼
                            StickitButton(
                                modifier = Modifier.weight(1f),
                                onClick = { purchaseSubscriptionTicket() },
                                enable = !ticketPurchased,
                                style = if (selected) {
                                    // This style reuses the subscribe button's colours with the
                                    // first and third swapped (GRAY100 and theme.color0) and adds
                                    // a 1dp GRAY100 border.
                                    EStyleButtonBase.newStyle(
                                        STICKIT_GRAY100,
                                        STICKIT_GRAY60,
                                        theme.color0,
                                        STICKIT_GRAY90,
                                        BorderStroke(1.dp, STICKIT_GRAY100),
                                        null,
                                        CircleShape,
                                    )
                                } else {
                                    stickitWhiteStyleButton()
                                },
                                name = "purchaseMembershipTicketButton",
                            ) { textColor ->
                                StickitText(
                                    text = if (ticketPurchased) {
                                        // The label depends only on ticketPurchased, matching
                                        // enable = !ticketPurchased, so a purchased ticket shows
                                        // the purchased text on a disabled button.
                                        R.string.subscription_plan_subscription_ticket_purchased
                                    } else {
                                        R.string.subscription_plan_subscription_ticket_purchase
                                    },
                                    color = textColor,
                                    typography = ETypographyStickit.newStyle(16.sp, 19.sp, FontWeight(700), TextAlign.Center),
                                )
                            }
                        }
                    }
                    // This full-width button appears only for CANNOT_SUBSCRIBE_ERROR. It is placed
                    // below the button row, so the footer grows by 12dp of spacing plus the button
                    // height.
                    if (subscriptionStatus == EStatusMembershipSubscription.CANNOT_SUBSCRIBE_ERROR) {
                        Spacer(modifier = Modifier.height(12.dp))
                        // The single style colour is the opposite of the footer background:
                        // GRAY100 on a color0 footer when selected, and color0 on a GRAY100 footer
                        // otherwise.
                        StickitButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp),
                            onClick = { openCannotSubscribeGuide() },
                            style = EStyleButtonBase.newStyle(
                                if (selected) STICKIT_GRAY100 else theme.color0,
                            ),
                            name = "cannot_subscribe_button",
                        ) { textColor ->
                            StickitText(
                                text = R.string.subscription_plan_page_membership_cannot_subscribe,
                                color = textColor,
                                typography = ETypographyStickit.newStyle(16.sp, 19.sp, FontWeight(700), TextAlign.Center),
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                }
            }
        }

        // This is the one case where a subscription is in progress and the ticket button is still
        // shown, disabled. The note then appears under the card, outside the shadow.
        if (subscriptionStatus == EStatusMembershipSubscription.SUBSCRIBING &&
            ticketPurchased
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // Modifier.align is available because the text is a direct child of the outer Column;
            // it centres the note horizontally within that column.
            StickitText(
                text = R.string.subscription_plan_subscription_ticket_idle_description_stickit,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = STICKIT_GRAY50,
                typography = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(500), TextAlign.Center),
            )
        }
    }
}
