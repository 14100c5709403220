package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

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
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.getDescriptionRes
import com.pellavio.cherrypic.data.enumData.type.getTextRes
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.stickitUi.pages.membership.MembershipViewModelBase
import com.pellavio.cherrypic.stickitUi.pages.membership.data.EStatusMembershipSubscription

// Lays out the membership card and the plan cards according to the current screen width.
@Composable
fun MembershipPlanView(
    modifier: Modifier,
    viewModel: MembershipViewModelBase,
    screenType: State<ETypeScreenByWidth>,
    subscribeMembership: () -> Unit,
    purchaseMembershipTicket: () -> Unit,
    navigateToMembershipPlan: () -> Unit,
    openCannotSubscribeGuide: () -> Unit,
    openPlayStoreSubscription: () -> Unit,
    purchasePlan: (ETypeCherryPlan) -> Unit
){
    // The theme is read once per composition and shared by every card, so all cards in one layout
    // draw with the same palette.
    val theme = EStickitColorTheme.default()

    // Order matters. A subscription in progress wins over the cannot-start flag, so a page that is
    // both subscribing and blocked shows SUBSCRIBING. READY_TO_SUBSCRIBE appears only when both
    // flags are false.
    val subscription =
        if(viewModel.isSubscribingMembership) EStatusMembershipSubscription.SUBSCRIBING
        else if(viewModel.cannotStartSubscribe) EStatusMembershipSubscription.CANNOT_SUBSCRIBE_ERROR
        else EStatusMembershipSubscription.READY_TO_SUBSCRIBE


    // Tablets of either orientation get 41dp of outer padding; everything else gets 37dp.
    Column(
        modifier = modifier
            .padding(if(screenType.value.isTablet()) 41.dp else 37.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only the three listed widths draw anything; any other ETypeScreenByWidth value falls to
        // the empty branch and leaves just the padded, empty Column. A new screen type added to
        // the enum needs its own branch here or the page shows no cards.
        when(screenType.value){
            ETypeScreenByWidth.TABLET_LANDSCAPE -> {
                // Landscape uses a 24dp top gap, while portrait and mobile use 20dp.
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {


                    // Landscape puts three cards side by side. Each card has weight 1f, so after
                    // the two 21dp spacers each card gets (row width − 42dp) / 3.
                    MembershipView(
                        modifier = Modifier.weight(1f),
                        startSubscription = subscribeMembership,
                        purchaseSubscriptionTicket = purchaseMembershipTicket,
                        openCannotSubscribeGuide = openCannotSubscribeGuide,
                        cherrypicerPackagePrice = viewModel.membershipSubscribePrice,
                        cherrypicerPackageOriginalPrice = viewModel.membershipSubscribeOriginalPrice,
                        theme = theme,
                        subscriptionStatus = subscription,
                        ticketPurchased = viewModel.isPurchasedMembershipTicket,
                        membershipStatus = viewModel.membershipStatus,
                        navigateToMembershipPlan = navigateToMembershipPlan,
                        openPlayStoreSubscription = openPlayStoreSubscription,
                        cannotStartSubscribe = viewModel.cannotStartSubscribe
                    )
                    // Horizontal gap between the membership card and the first plan card.
                    Spacer(modifier = Modifier.width(21.dp))

                    // let binds the plan once, so the receipt, texts, price and purchase callback
                    // all refer to the same plan. The click lambda captures that value, so
                    // purchasePlan receives CHERRY_STUDIO here.
                    ETypeCherryPlan.CHERRY_STUDIO.let {
                        PlanView(
                            modifier = Modifier.weight(1f),
                            purchased = viewModel.getPlanReceipt(it),
                            titleRes = getTextRes(it),
                            descriptionRes = getDescriptionRes(it),
                            purchasePlan = {
                                purchasePlan(it)
                            },
                            isSubscribing = viewModel.usingMembership,
                            cherryBalance = viewModel.cherryBalance?.value ?: 0,
                            planPrice = "${viewModel.getPlanPrice(it)}",
                            theme = theme,
                            navigateToMembershipPlan = navigateToMembershipPlan
                        )
                    }
                    // Horizontal gap between the two plan cards; kept equal to the one above so
                    // the three cards stay evenly spaced.
                    Spacer(modifier = Modifier.width(21.dp))
                    // Same wiring as the studio card, bound to CHERRY_STYLE, so a click here
                    // purchases that plan.
                    ETypeCherryPlan.CHERRY_STYLE.let {
                        PlanView(
                            modifier = Modifier.weight(1f),
                            purchased = viewModel.getPlanReceipt(it),
                            titleRes = getTextRes(it),
                            descriptionRes = getDescriptionRes(it),
                            purchasePlan = {
                                purchasePlan(it)
                            },
                            isSubscribing = viewModel.usingMembership,
                            cherryBalance = viewModel.cherryBalance?.value ?: 0,
                            planPrice = "${viewModel.getPlanPrice(it)}",
                            theme = theme,
                            navigateToMembershipPlan = navigateToMembershipPlan
                        )
                    }
                }
            }
            // The Row fills the width here so the two weighted halves split the whole available
            // width.
            ETypeScreenByWidth.TABLET_PORTRAIT -> {
                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // In portrait the two halves are uneven. The left weighted column stacks the
                    // membership card over CHERRY_STUDIO, while the right half holds only
                    // CHERRY_STYLE. Both carry weight 1f, so each half gets the same width, e.g.
                    // (row width − 20dp) / 2.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        MembershipView(
                            modifier = Modifier
                                .fillMaxWidth(),
                            startSubscription = subscribeMembership,
                            purchaseSubscriptionTicket = purchaseMembershipTicket,
                            openCannotSubscribeGuide = openCannotSubscribeGuide,
                            cherrypicerPackagePrice = viewModel.membershipSubscribePrice,

                            cherrypicerPackageOriginalPrice = viewModel.membershipSubscribeOriginalPrice,
                            theme = theme,
                            subscriptionStatus = subscription,
                            ticketPurchased = viewModel.isPurchasedMembershipTicket,
                            membershipStatus = viewModel.membershipStatus,
                            navigateToMembershipPlan = navigateToMembershipPlan,
                            openPlayStoreSubscription = openPlayStoreSubscription,
                            cannotStartSubscribe = viewModel.cannotStartSubscribe
                        )
                        // This spacer only separates the membership card from the studio card
                        // inside the left column, not the two columns.
                        Spacer(modifier = Modifier.height(20.dp))
                        ETypeCherryPlan.CHERRY_STUDIO.let {
                            PlanView(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                purchased = viewModel.getPlanReceipt(it),
                                titleRes = getTextRes(it),
                                descriptionRes = getDescriptionRes(it),
                                purchasePlan = {
                                    purchasePlan(it)
                                },
                                isSubscribing = viewModel.usingMembership,
                                cherryBalance = viewModel.cherryBalance?.value ?: 0,
                                planPrice = "${viewModel.getPlanPrice(it)}",
                                theme = theme,
                                navigateToMembershipPlan = navigateToMembershipPlan
                            )
                        }
                    }
                    // This gap between the two columns is 20dp, slightly less than the 21dp gaps
                    // used in landscape.
                    Spacer(modifier = Modifier.width(20.dp))
                    ETypeCherryPlan.CHERRY_STYLE.let {
                        PlanView(
                            modifier = Modifier.weight(1f),
                            purchased = viewModel.getPlanReceipt(it),
                            titleRes = getTextRes(it),
                            descriptionRes = getDescriptionRes(it),
                            purchasePlan = {
                                purchasePlan(it)
                            },
                            isSubscribing = viewModel.usingMembership,
                            cherryBalance = viewModel.cherryBalance?.value ?: 0,
                            planPrice = "${viewModel.getPlanPrice(it)}",
                            theme = theme,
                            navigateToMembershipPlan = navigateToMembershipPlan
                        )
                    }
                }
            }
            // On phones every card fills the width and they are stacked vertically, membership
            // first, then studio, then style, with 20dp between each.
            ETypeScreenByWidth.MOBILE -> {
                Spacer(modifier = Modifier.height(20.dp))
                MembershipView(
                    modifier = Modifier
                        .fillMaxWidth(),
                    startSubscription = subscribeMembership,
                    purchaseSubscriptionTicket = purchaseMembershipTicket,
                    openCannotSubscribeGuide = openCannotSubscribeGuide,
                    cherrypicerPackagePrice = viewModel.membershipSubscribePrice,
                    cherrypicerPackageOriginalPrice = viewModel.membershipSubscribeOriginalPrice,
                    theme = theme,
                    subscriptionStatus = subscription,
                    ticketPurchased = viewModel.isPurchasedMembershipTicket,
                    membershipStatus = viewModel.membershipStatus,
                    navigateToMembershipPlan = navigateToMembershipPlan,
                    openPlayStoreSubscription = openPlayStoreSubscription,
                    cannotStartSubscribe = viewModel.cannotStartSubscribe
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The cherry balance falls back to 0 when the view model holds no balance, so the
                // card always receives a number.
                ETypeCherryPlan.CHERRY_STUDIO.let {
                    PlanView(
                        modifier = Modifier
                            .fillMaxWidth(),
                        purchased = viewModel.getPlanReceipt(it),
                        titleRes = getTextRes(it),
                        descriptionRes = getDescriptionRes(it),
                        purchasePlan = {
                            purchasePlan(it)
                        },
                        isSubscribing = viewModel.usingMembership,
                        cherryBalance = viewModel.cherryBalance?.value ?: 0,
                        planPrice = "${viewModel.getPlanPrice(it)}",
                        theme = theme,
                        navigateToMembershipPlan = navigateToMembershipPlan
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // Style card is last in the mobile stack and fills the width like the cards above
                // it.
                ETypeCherryPlan.CHERRY_STYLE.let {
                    PlanView(
                        modifier = Modifier
                            .fillMaxWidth(),
                        purchased = viewModel.getPlanReceipt(it),
                        titleRes = getTextRes(it),
                        descriptionRes = getDescriptionRes(it),
                        purchasePlan = {
                            purchasePlan(it)
                        },
                        isSubscribing = viewModel.usingMembership,
                        cherryBalance = viewModel.cherryBalance?.value ?: 0,
                        planPrice = "${viewModel.getPlanPrice(it)}",
                        theme = theme,
                        navigateToMembershipPlan = navigateToMembershipPlan
                    )
                }
            }
            else -> {}

        }



    }
}
