package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypePaymentMethod
import com.pellavio.cherrypic.data.enumData.type.ETypeSubscriptionPackageState
import com.pellavio.cherrypic.data.enumData.type.getTextRes
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.stickitUi.component.divider.DashedDivider
import com.pellavio.cherrypic.stickitUi.component.text.StickitAppNameText
import com.pellavio.cherrypic.stickitUi.pages.membership.data.EStatusMembershipSubscription
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Draws the membership plan card, its price rows, the subscription
// buttons and the subscription status texts.
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun MembershipView(
    modifier: Modifier = Modifier,
    startSubscription: () -> Unit,
    purchaseSubscriptionTicket: () -> Unit,
    openCannotSubscribeGuide: () -> Unit,
    cherrypicerPackagePrice: String,
    cherrypicerPackageOriginalPrice: String,
    theme: EStickitColorTheme,
    subscriptionStatus: EStatusMembershipSubscription,
    ticketPurchased: Boolean,
    membershipStatus: State<CherrypicerValue?>,
    navigateToMembershipPlan :()->Unit,
    openPlayStoreSubscription:()->Unit,
    cannotStartSubscribe: Boolean
){
    Column (
        modifier = modifier
    ){
        // The shadow is on the outer column, so one 8dp rounded shadow wraps both surfaces and the
        // divider as a single card.
        Column(
            modifier = Modifier
                .shadow(10.dp, RoundedCornerShape(8.dp))
        ) {
            CherrypicNewSurface(
                shape = RoundedCornerShape(8.dp),
                color = STICKIT_GRAY100
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 26.dp,end = 20.dp)
                ){
                    Spacer(Modifier.height(26.dp))
                    Row(
                        Modifier.fillMaxWidth()
                    ) {
                        StickitAppNameText(color = theme.color0, fontSize = 35.sp, lineHeight = 35.sp)
                        // The weighted spacer pushes the icon to the right edge whatever the width
                        // of the app-name text.
                        Spacer(Modifier.weight(1f))
                        CherrypicNewIcon(
                            resId = anse.yeeun.stickit.ui.R.drawable.subscription_plan_page_sub_icon,
                            width = 36.dp,
                            height = 40.dp,
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                    StickitText(
                        R.string.subscription_plan_page_membership_name,
                        style = ETypographyStickit.newStyle(22.sp, 19.sp, FontWeight(700), TextAlign.Start),
                        color = theme.color0,
                    )
                    // A null membership value means there is no subscription and no ticket. The
                    // card then shows the sales description and prices. Any non-null value
                    // switches it to the status layout, even when its inner fields are null.
                    if (membershipStatus.value == null)
                    {
                        Spacer(Modifier.height(10.dp))
                        StickitText(
                            R.string.subscription_plan_page_membership_description,
                            style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(500), TextAlign.Start),
                            color = theme.color20
                        )
                        Spacer(Modifier.height(31.dp))
                        // The same end padding on both price rows keeps the struck-through
                        // original price right-aligned with the current price.
                        val padding = 7.dp
                        Row(modifier = Modifier
                            .padding(end = padding),
                            verticalAlignment = Alignment.CenterVertically) {
                            // The title takes the remaining width through its weight, so the price
                            // next to it keeps its natural width and sits at the row's end.
                            StickitText(
                                R.string.subscription_plan_page_membership_original_price_title,
                                style = ETypographyStickit.newStyle(14.sp, 21.sp, FontWeight(700), TextAlign.Start),
                                color = theme.color50,
                                modifier = Modifier.weight(1F)
                            )
                            // The original price is drawn with a line-through so it reads as the
                            // pre-discount amount next to the current price.
                            StickitText(
                                cherrypicerPackageOriginalPrice,
                                style = ETypographyStickit.newStyle(28.sp, 30.sp, FontWeight(400), TextAlign.Right, TextDecoration.LineThrough),
                                color = theme.color50
                            )
                        }
                        Spacer(Modifier.height(13.dp))
                        Row(modifier = Modifier
                            .padding(end = padding),
                            verticalAlignment = Alignment.CenterVertically) {
                            StickitText(
                                R.string.subscription_plan_page_membership_current_price_title,
                                style = ETypographyStickit.newStyle(18.sp, 21.sp, FontWeight(700), TextAlign.Start),
                                color = theme.color0,
                                modifier = Modifier.weight(1F)
                            )
                            StickitText(
                                cherrypicerPackagePrice,
                                style = ETypographyStickit.newStyle(36.sp, 30.sp, FontWeight(700), TextAlign.End),
                                color = theme.color0
                            )
                        }
                        Spacer(Modifier.height(28.dp))
                    }
                    else{
                        // The plan and store buttons wrap onto a new line when they don't fit.
                        // Int.MAX_VALUE removes any per-row item limit, so wrapping depends on
                        // width alone.
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(26.dp),
                            verticalArrangement = Arrangement.Top,
                            maxItemsInEachRow = Int.MAX_VALUE
                        ) {
                            StickitButton(
                                onClick = { navigateToMembershipPlan() },
                                text = "navigateToMembershipPlan",
                                buttonStyle = EStyleButtonBase.newStyle(theme.color0),
                                content = { MembershipLinkButtonText(R.string.my_subscription_page_to_subscription_plan, it) }
                            )
                            // The store-management button only appears for Google in-app payments.
                            // With any other payment method, or with no subscription value, only
                            // the plan button is drawn.
                            if (membershipStatus.value?.subscriptionValue?.paymentData == ETypePaymentMethod.google_IAP) {
                                StickitButton(
                                    onClick = { openPlayStoreSubscription() },
                                    text = "navigateToMembershipPlan",
                                    buttonStyle = EStyleButtonBase.newStyle(theme.color0.takeIf { membershipStatus.value?.subscriptionValue?.state != ETypeSubscriptionPackageState.grace_period }?: STICKIT_ERROR_ERROR),
                                    content = { MembershipStatusButtonContent(membershipStatus)(this, it) }
                                )
                            }

                        }
                        Spacer(Modifier.height(20.dp))
                        StickitText(
                            R.string.my_subscription_page_subscription_period_title,
                            style = ETypographyStickit.newStyle(14.sp, 20.sp,FontWeight(700), TextAlign.Start),
                            color = theme.color0
                        )
                        Spacer(Modifier.height(4.dp))
                        // Each end of the period falls back to the unknown-data text on its own. A
                        // missing end date therefore renders as "<start>~<unknown>" and does not
                        // hide the line.
                        StickitText(
                            "${membershipStatus.value?.startDate?: stringResource(R.string.unknown_data)}~${membershipStatus.value?.endDate ?: stringResource(R.string.unknown_data)}",
                            style = ETypographyStickit.newStyle(14.sp, 20.sp,FontWeight(400), TextAlign.Start),
                            color = theme.color0
                        )
                        Spacer(Modifier.height(20.dp))
                        Row(
                            verticalAlignment = Alignment.Top
                        ) {
                            Column() {
                                StickitText(
                                    R.string.my_subscription_page_subscription_next_payment_date_title,
                                    style = ETypographyStickit.newStyle(14.sp, 20.sp,FontWeight(700), TextAlign.Start),
                                    color = theme.color0
                                )
                                Spacer(Modifier.height(4.dp))
                                // This falls back to the unknown-data text when there is no
                                // subscription value, which is the case when only a ticket is
                                // held.
                                StickitText(
                                    membershipStatus.value?.subscriptionValue?.nextPayment ?: stringResource(R.string.unknown_data),
                                    style = ETypographyStickit.newStyle(14.sp, 20.sp,FontWeight(400), TextAlign.Start),
                                    color = theme.color0
                                )
                            }
                            // The fixed 30dp gap separates the next-payment and payment-method
                            // columns. Neither column has a weight, so long values can push the
                            // row past the card width.
                            Spacer(Modifier.width(30.dp))
                            Column() {
                                StickitText(
                                    R.string.my_subscription_page_subscription_payment_method_title,
                                    style = ETypographyStickit.newStyle(14.sp, 20.sp,FontWeight(700), TextAlign.Start),
                                    color = theme.color0
                                )
                                Spacer(Modifier.height(4.dp))
                                StickitText(
                                    // Subscription payment method first, ticket payment method otherwise
                                    membershipStatus.value?.subscriptionValue?.paymentData?.let { getTextRes(it) } ?: getTextRes(membershipStatus.value?.ticketValue?.paymentData),
                                    style = ETypographyStickit.newStyle(14.sp, 20.sp,FontWeight(400), TextAlign.Start),
                                    color = theme.color0
                                )
                            }
                        }
                        Spacer(Modifier.height(20.dp))
                    }
                }
            }
            // The dashed divider sits between two separate surfaces. This gives a ticket-stub
            // look, with the top surface holding the plan and the bottom one holding the actions.
            DashedDivider(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                1.dp,
                theme.color0
            )
            CherrypicNewSurface(
                shape = RoundedCornerShape(8.dp),
                color = STICKIT_GRAY100
            ) {
                Column {
                    Spacer(Modifier.height(15.dp))
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                    ) {
                        StickitButton(
                            modifier = Modifier.weight(1f),
                            onClick = { startSubscription() },
                            isDefault = subscriptionStatus == EStatusMembershipSubscription.READY_TO_SUBSCRIBE,
                            buttonStyle = stickitWhiteStyleButton(),
                            text = "startMemebershipSubscribeButton",
                            content = { MembershipViewSubscriptionStatusText(subscriptionStatus)(this, it) }
                        )
                        // Shows the ticket button unless the user is subscribing with no ticket.
                        // While subscribing with a ticket it stays visible so the purchased state
                        // can be shown.
                        if (subscriptionStatus != EStatusMembershipSubscription.SUBSCRIBING || ticketPurchased) {
                            Spacer(Modifier.width(6.dp))
                            StickitButton(
                                modifier = Modifier.weight(1f),
                                onClick = { purchaseSubscriptionTicket() },
                                isDefault = !ticketPurchased,
                                buttonStyle = stickitWhiteStyleButton(),
                                text = "purchaseMembershipTicketButton",
                                content = { MembershipViewTicketPurchasedText(ticketPurchased)(this, it) }
                            )
                        }
                    }
                    // The guide button appears only for CANNOT_SUBSCRIBE_ERROR, in its own row
                    // below the two main buttons. The cannotStartSubscribe parameter is not read
                    // anywhere in this layout.
                    if (subscriptionStatus == EStatusMembershipSubscription.CANNOT_SUBSCRIBE_ERROR) {
                        Spacer(Modifier.height(12.dp))
                        StickitButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp),
                            onClick = { openCannotSubscribeGuide() },
                            buttonStyle = EStyleButtonBase.newStyle(theme.color0),
                            text = "cannot_subscribe_button",
                            content = { MembershipLinkButtonText(R.string.subscription_plan_page_cannot_subscribe_package_why, it) }
                        )
                    }
                    Spacer(Modifier.height(15.dp))
                }
            }
        }
        // This note covers the one case the ticket-button condition above leaves open for a
        // purchased ticket: an active subscription together with a bought ticket.
        if (subscriptionStatus == EStatusMembershipSubscription.SUBSCRIBING && ticketPurchased) {
            Spacer(Modifier.height(10.dp))
            // Aligned to the start, while TextAlign.Center only centers lines within the text's
            // own width.
            StickitText(
                R.string.subscription_plan_subscription_ticket_idle_description_stickit,
                modifier = Modifier.align(Alignment.Start),
                style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(500), TextAlign.Center),
                color = STICKIT_GRAY50
            )
        }
        // Only active and grace_period get a caution line. Every other state, and a null
        // subscription, adds nothing below the card, so the empty else branch is intentional.
        if (membershipStatus.value?.subscriptionValue?.state == ETypeSubscriptionPackageState.active) {
            Spacer(Modifier.height(10.dp))
            StickitText(
                String.format(
                    stringResource(R.string.template_my_subscription_page_caution_subscribed_content),
                    membershipStatus.value?.subscriptionValue?.nextPayment ?: stringResource(R.string.unknown_data)
                ),
                modifier = Modifier.align(Alignment.Start),
                style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(500), TextAlign.Center),
                color = STICKIT_GRAY50
            )
        } else if (membershipStatus.value?.subscriptionValue?.state == ETypeSubscriptionPackageState.grace_period) {
            Spacer(Modifier.height(10.dp))
            StickitText(
                String.format(
                    stringResource(R.string.template_my_subscription_page_grace_period_announce),
                    membershipStatus.value?.subscriptionValue?.nextPayment ?: stringResource(R.string.unknown_data)
                ),
                modifier = Modifier.align(Alignment.Start),
                style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(500), TextAlign.Center),
                color = STICKIT_ERROR_ERROR
            )
        } else {
        }
    }
}

/** A link button's label: the text and the link arrow, in the button's text colour. */
@Composable
private fun BoxScope.MembershipLinkButtonText(textRes: Int, color: Color) {
    Row(
        modifier = Modifier.align(Alignment.Center).padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StickitText(
            textId = textRes,
            color = color,
            style = ETypographyStickit.newStyle(
                fontSize = 14.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
            )
        )
        CherrypicNewIcon(
            drawable = R.drawable.new_ic_setting_page_information_link,
            width = 12.dp,
            height = 16.dp,
            color = color
        )
    }
}
