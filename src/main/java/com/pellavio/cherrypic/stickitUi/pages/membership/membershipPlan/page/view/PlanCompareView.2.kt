package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.stickitUi.pages.membership.MembershipViewModelBase
import com.pellavio.cherrypic.stickitUi.pages.membership.data.EStatusMembershipSubscription
import com.pellavio.cherrypic.stickitUi.pages.membership.data.StickitPlanBenefit
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Plan comparison: the title, the membership, studio and style plans laid out by screen width,
// and a button to the user's subscription once a membership or plan is owned.
@Composable
fun PlanCompareView(//멤버십 비교화면.
    modifier: Modifier,
    viewModel: MembershipViewModelBase,
    screenType: State<ETypeScreenByWidth>,

    subscribeMembership: () -> Unit,
    purchaseMembershipTicket: () -> Unit,
    navigateToMySubscription: () -> Unit,
    openCannotSubscribeGuide: () -> Unit,
    purchasePlan: (ETypeCherryPlan) -> Unit, //해당 플랜구매,
    showBenefitDetail: (StickitPlanBenefit) -> Unit,
    selected: State<Int>,
    setSelected: (Int) -> Unit,
) {
    val theme = EStickitColorTheme.default()
    // Subscribing takes precedence over the cannot-subscribe flag, so a user mid-subscription
    // never sees the error state even if both flags are true; only when neither holds is the card
    // ready to subscribe.
    val subscriptionStatus = if (viewModel.isSubscribingMembership) {
        EStatusMembershipSubscription.SUBSCRIBING
    } else if (viewModel.cannotStartSubscribe) {
        EStatusMembershipSubscription.CANNOT_SUBSCRIBE_ERROR
    } else {
        EStatusMembershipSubscription.READY_TO_SUBSCRIBE
    }
    Column(
        modifier = Modifier
            .then( modifier)
            .padding(all = if (screenType.value.isTablet()) 41.dp else 37.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is split across two texts so the first line can use the theme color and the
        // second a fixed gray.
        StickitText(
            res = R.string.subscription_plan_page_compare_plan_title,
            color = theme.color0,
            typoGraphy = ETypographyStickit.newStyle(24.sp, 28.sp, FontWeight(700), TextAlign.Center),
        )
        StickitText(
            res = R.string.subscription_plan_page_compare_plan_title2,
            color = STICKIT_GRAY0,
            typoGraphy = ETypographyStickit.newStyle(24.sp, 28.sp, FontWeight(700), TextAlign.Center),
        )
        // Only the three listed widths draw plan cards; any other value falls to the empty branch
        // and leaves just the titles and the bottom section.
        when (screenType.value) {
            ETypeScreenByWidth.TABLET_LANDSCAPE -> {
                Spacer(modifier = Modifier.height(24.dp))
                // Landscape tablets place all three cards side by side with equal weight, so each
                // takes a third of the width left after the two 21dp gaps.
                Row (modifier = Modifier, //가로긴 태블릿용.
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // Cards map to fixed selection indexes: membership 0, studio 1, style 2. Each
                    // card is marked selected only when the shared index equals its own, so at
                    // most one is highlighted, and none if the index is outside 0..2.
                    MembershipView(
                        modifier = Modifier.weight(1f),
                        selected = selected.value == 0,
                        setSelected = {
                            setSelected.invoke(0)
                        },
                        subscriptionStatus = subscriptionStatus,
                        startSubscription = subscribeMembership,
                        purchaseSubscriptionTicket = purchaseMembershipTicket,
                        openCannotSubscribeGuide = openCannotSubscribeGuide,
                        ticketPurchased = viewModel.isPurchasedMembershipTicket,
                        cherrypicerPackagePrice = viewModel.membershipSubscribePrice,
                        cherrypicerPackageOriginalPrice = viewModel.membershipSubscribeOriginalPrice,
                        theme = theme,
                        showBenefitDetail = showBenefitDetail,
                    )
                    Spacer(modifier = Modifier.width(21.dp))
                    StudioPlanView(
                        modifier = Modifier.weight(1f),
                        selected = selected.value == 1,
                        setSelected = {
                            setSelected.invoke(1)
                        },
                        purchasePlan = {
                            purchasePlan(ETypeCherryPlan.CHERRY_STUDIO)
                        },
                        purchased = viewModel.isPlanPurchased(ETypeCherryPlan.CHERRY_STUDIO),
                        isSubscribing = viewModel.usingMembership,
                        cherryBalance = viewModel.cherryBalance?.value ?: 0,
                        planPrice = viewModel.getPlanPrice(ETypeCherryPlan.CHERRY_STUDIO).toString(),
                        theme = theme,
                        showBenefitDetail = showBenefitDetail,
                    )
                    Spacer(modifier = Modifier.width(21.dp))
                    StylePlanView(
                        modifier = Modifier.weight(1f),
                        selected = selected.value == 2,
                        setSelected = {
                            setSelected.invoke(2)
                        },
                        purchasePlan = {
                            purchasePlan(ETypeCherryPlan.CHERRY_STYLE)
                        },
                        purchased = viewModel.isPlanPurchased(ETypeCherryPlan.CHERRY_STYLE),
                        isSubscribing = viewModel.usingMembership,
                        cherryBalance = viewModel.cherryBalance?.value ?: 0,
                        planPrice = viewModel.getPlanPrice(ETypeCherryPlan.CHERRY_STYLE).toString(),
                        theme = theme,
                        showBenefitDetail = showBenefitDetail,
                    )
                }
            }

            ETypeScreenByWidth.TABLET_PORTRAIT -> {
                Spacer(modifier = Modifier.height(20.dp))
                // Portrait tablets split into two equal columns: membership stacked over studio on
                // the left, style alone on the right, so the right card spans the height of the
                // two on the left only if its own content is that tall.
                Row (modifier = Modifier, //세로긴태블릿.
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // The left column takes weight 1f and the style card the same, so both halves
                    // get equal width after the 20dp gap.
                    Column(modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        MembershipView(
                            modifier = Modifier.fillMaxWidth(),
                            selected = selected.value == 0,
                            setSelected = {
                                setSelected.invoke(0)
                            },
                            subscriptionStatus = subscriptionStatus,
                            startSubscription = subscribeMembership,
                            purchaseSubscriptionTicket = purchaseMembershipTicket,
                            openCannotSubscribeGuide = openCannotSubscribeGuide,
                            ticketPurchased = viewModel.isPurchasedMembershipTicket,
                            cherrypicerPackagePrice = viewModel.membershipSubscribePrice,
                            cherrypicerPackageOriginalPrice = viewModel.membershipSubscribeOriginalPrice,
                            theme = theme,
                            showBenefitDetail = showBenefitDetail,
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        StudioPlanView(
                            modifier = Modifier.fillMaxWidth(),
                            selected = selected.value == 1,
                            setSelected = {
                                setSelected.invoke(1)
                            },
                            purchasePlan = {
                                purchasePlan(ETypeCherryPlan.CHERRY_STUDIO)
                            },
                            purchased = viewModel.isPlanPurchased(ETypeCherryPlan.CHERRY_STUDIO),
                            isSubscribing = viewModel.usingMembership,
                            cherryBalance = viewModel.cherryBalance?.value ?: 0,
                            planPrice = viewModel.getPlanPrice(ETypeCherryPlan.CHERRY_STUDIO).toString(),
                            theme = theme,
                            showBenefitDetail = showBenefitDetail,
                        )
                    }

                    Spacer(modifier = Modifier.width(20.dp))

                    StylePlanView(
                        modifier = Modifier.weight(1f),
                        selected = selected.value == 2,
                        setSelected = {
                            setSelected.invoke(2)
                        },
                        purchasePlan = {
                            purchasePlan(ETypeCherryPlan.CHERRY_STYLE)
                        },
                        purchased = viewModel.isPlanPurchased(ETypeCherryPlan.CHERRY_STYLE),
                        isSubscribing = viewModel.usingMembership,
                        cherryBalance = viewModel.cherryBalance?.value ?: 0,
                        planPrice = viewModel.getPlanPrice(ETypeCherryPlan.CHERRY_STYLE).toString(),
                        theme = theme,
                        showBenefitDetail = showBenefitDetail,
                    )
                }
            }

            // Phones stack all three cards full width, in the same order as the tablet layouts,
            // with 20dp between them.
            ETypeScreenByWidth.MOBILE -> {
                Spacer(modifier = Modifier.height(20.dp))
                MembershipView(
                    modifier = Modifier.fillMaxWidth(),
                    selected = selected.value == 0,
                    setSelected = {
                        setSelected.invoke(0)
                    },
                    subscriptionStatus = subscriptionStatus,
                    startSubscription = subscribeMembership,
                    purchaseSubscriptionTicket = purchaseMembershipTicket,
                    openCannotSubscribeGuide = openCannotSubscribeGuide,
                    ticketPurchased = viewModel.isPurchasedMembershipTicket,
                    cherrypicerPackagePrice = viewModel.membershipSubscribePrice,
                    cherrypicerPackageOriginalPrice = viewModel.membershipSubscribeOriginalPrice,
                    theme = theme,
                    showBenefitDetail = showBenefitDetail,
                )
                Spacer(modifier = Modifier.height(20.dp))
                StudioPlanView(
                    modifier = Modifier.fillMaxWidth(),
                    selected = selected.value == 1,
                    setSelected = {
                        setSelected.invoke(1)
                    },
                    purchasePlan = {
                        purchasePlan(ETypeCherryPlan.CHERRY_STUDIO)
                    },
                    purchased = viewModel.isPlanPurchased(ETypeCherryPlan.CHERRY_STUDIO),
                    isSubscribing = viewModel.usingMembership,
                    cherryBalance = viewModel.cherryBalance?.value ?: 0,
                    planPrice = viewModel.getPlanPrice(ETypeCherryPlan.CHERRY_STUDIO).toString(),
                    theme = theme,
                    showBenefitDetail = showBenefitDetail,
                )
                Spacer(modifier = Modifier.height(20.dp))
                StylePlanView(
                    modifier = Modifier.fillMaxWidth(),
                    selected = selected.value == 2,
                    setSelected = {
                        setSelected.invoke(2)
                    },
                    purchasePlan = {
                        purchasePlan(ETypeCherryPlan.CHERRY_STYLE)
                    },
                    purchased = viewModel.isPlanPurchased(ETypeCherryPlan.CHERRY_STYLE),
                    isSubscribing = viewModel.usingMembership,
                    cherryBalance = viewModel.cherryBalance?.value ?: 0,
                    planPrice = viewModel.getPlanPrice(ETypeCherryPlan.CHERRY_STYLE).toString(),
                    theme = theme,
                    showBenefitDetail = showBenefitDetail,
                )
            }

            else -> {}
        }
        // The subscription button shows once membership is in use or either plan is bought; with
        // none of the three owned, only a 20dp gap closes the column.
        if (!viewModel.usingMembership &&
            !viewModel.isPlanPurchased(ETypeCherryPlan.CHERRY_STUDIO) &&
            !viewModel.isPlanPurchased(ETypeCherryPlan.CHERRY_STYLE)) {
            Spacer(modifier = Modifier.height(20.dp))
        } else {
            Spacer(modifier = Modifier.height(10.dp))
            StickitButton(
                style = EStyleButtonBase.newStyle(STICKIT_GRAY30),
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                buttonName = "navigateToMySubscriptionButton",
                text = {
                    StickitText(text = "나의 구독정보", typoGraphy = ETypographyStickit.bodyMSM, color = STICKIT_GRAY0)
                },
                onStateChanged = { isOn ->
                    if (isOn) navigateToMySubscription.invoke()
                }
            )
            // The 16dp gap keeps the button off the bottom edge, matching the larger 20dp gap used
            // when no button is shown.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
