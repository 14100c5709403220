/*
 * Lays out the my-membership screen as a fixed header over a scrolling body, and passes the
 * caller's navigation and purchase callbacks to child views without acting on them itself.
 * MyMembershipPage builds the frame. Header reads the cherry balance state from the view model.
 * MembershipPlanView receives the view model, the screen type and the purchase callbacks under its
 * own parameter names. FooterView turns the screen-type State into a derived tablet flag. That
 * flag picks spacing and padding and decides whether a divider is drawn above the caution and
 * terms panel.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.pages.membership.MembershipViewModelBase
import com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view.MembershipPlanView
import com.pellavio.cherrypic.stickitUi.view.coin.StickitCoinButton
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Every callback is forwarded unchanged, but several are renamed on the way. For example,
 * purchaseSubscriptionPackage becomes subscribeMembership, openSubscriptionSetting becomes
 * openPlayStoreSubscription and purchaseCherrypicerTicket becomes purchaseMembershipTicket. Match
 * arguments by name, not position, when editing the children.
 */
@Composable
fun MyMembershipPage(
    screenType: State<ETypeScreenByWidth>,
    viewModel: MembershipViewModelBase,

    popBack: () -> Unit,
    navigateToCoinChargePage: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit,
    navigateToTermsOfUse: () -> Unit,
    openSubscriptionGuide: () -> Unit,
    navigateToSubscriptionPlan: () -> Unit,
    purchaseSubscriptionItem: (ETypeCherryPlan) -> Unit,
    purchaseSubscriptionPackage: () -> Unit,
    openCannotSubscribeGuide: () -> Unit,
    openSubscriptionSetting: () -> Unit,
    purchaseCherrypicerTicket: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Header(
            modifier = Modifier.fillMaxWidth(),
            popBack = popBack,
            navigateToChargeCoinPage = navigateToCoinChargePage,
            cherryBalance = viewModel.cherryBalance,
        )

        // weight(1f) sizes this column to the height left below the header. As a result only the
        // plan view and footer scroll, and the header stays pinned at the top.
        Column(
            modifier = Modifier
                .verticalScrollWithScrollbar(rememberScrollState())
                .fillMaxWidth()
                .weight(1f),
        ) {
            MembershipPlanView(
                modifier = Modifier.fillMaxWidth(),
                viewModel = viewModel,
                screenType = screenType,
                subscribeMembership = purchaseSubscriptionPackage,
                purchaseMembershipTicket = purchaseCherrypicerTicket,
                navigateToMembershipPlan = navigateToSubscriptionPlan,
                openCannotSubscribeGuide = openCannotSubscribeGuide,
                openPlayStoreSubscription = openSubscriptionSetting,
                purchasePlan = purchaseSubscriptionItem,
            )

            // Fixed 40dp gap between the plan content and the footer, the same on phone and
            // tablet.
            Spacer(modifier = Modifier.height(40.dp))

            FooterView(
                screenType = screenType,

                openSubscriptionGuide = openSubscriptionGuide,
                navigateToTermsOfService = navigateToTermsOfUse,
                navigateToPrivacyPolicy = navigateToPrivacyPolicy,
            )
        }
    }
}


/**
 * cherryBalance may be null, in which case the coin button shows 0. Because the value is read
 * inside this composable, a balance change recomposes the header.
 */
@Composable
private fun Header(
    modifier: Modifier,
    popBack: () -> Unit,
    navigateToChargeCoinPage: () -> Unit,
    cherryBalance: State<Int>?,
) {
    Column(modifier = modifier) {
        CherrypicNewSurface(
            color = STICKIT_GRAY100,
        ) {
            // Bottom alignment rests the back button and the balance group on the row's bottom
            // edge, each lifted by its own 8dp bottom padding. The title overrides this with
            // CenterVertically. The back button's 20dp top padding adds height above it.
            Row (
                verticalAlignment = Alignment.Bottom
            ) {
                Spacer(modifier = Modifier.width(20.dp))

                StickitBackButton(
                    modifier = Modifier.padding(
                        top = 20.dp,
                        bottom = 8.dp,
                    ),
                    onClick = popBack,
                )

                // This weighted spacer and the one after the title share the free width equally.
                // The title is therefore centred between the back button and the balance group,
                // not on the screen, because the leading 20dp and trailing 40dp margins differ.
                Spacer(modifier = Modifier.weight(1f))

                StickitText(
                    stringResId = R.string.my_subscription_page_title,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = STICKIT_GRAY0,
                    typography = ETypographyStickit.newStyle(24.sp, 21.sp, FontWeight(700), TextAlign.Center),
                )

                Spacer(modifier = Modifier.weight(1f))

                Row(
                    modifier = Modifier.padding(
                        bottom = 8.dp,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StickitText(
                        stringResId = R.string.cherry_charge_page_current_balance_title,
                        color = STICKIT_GRAY70,
                        typography = ETypographyStickit.newStyle(14.sp, 21.sp, FontWeight(700), TextAlign.Start),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    StickitCoinButton(
                        onClick = navigateToChargeCoinPage,
                        cherryBalance = (cherryBalance?.value ?: 0).toString(),
                    )
                }
                Spacer(modifier = Modifier.width(40.dp))
            }
        }
        // The 2dp divider sits outside the grey surface, so it spans the full width under the
        // header.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 2.dp,
            color = STICKIT_GRAY90,
        )
    }
}


@Composable
private fun FooterView(
    screenType: State<ETypeScreenByWidth>,

    openSubscriptionGuide: () -> Unit,
    navigateToTermsOfService: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit,
) {
    // derivedStateOf makes readers of isTabletState recompose only when isTablet flips, not on
    // every screenType change that keeps the same result. The remember has no key, so it keeps
    // reading the State object passed on the first composition. The caller must keep passing that
    // same State instance.
    val isTabletState = remember { derivedStateOf { screenType.value.isTablet } }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // StickitButton hands onClick a Boolean. Each footer button runs its callback only when
        // that value is true, and a false call does nothing.
        StickitButton(
            text = {
                StickitText(
                    stringResId = R.string.my_subscription_page_membership_information_title,
                    color = STICKIT_GRAY50,
                    typography = ETypographyStickit.Body2.underline,
                )
            },
            onClick = {
                if(it) {
                    openSubscriptionGuide()
                }
            },
            style = EStyleButtonBase.newStyle(STICKIT_GRAY50),
            identifier = "termsOfUseButton",
        )

        Spacer(
            modifier = Modifier.height(10.dp)
        )

        // spacedBy with CenterHorizontally keeps the two links together as a centred group. The
        // gap between them is 30dp on tablets and 20dp otherwise.
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                space = if (isTabletState.value) 30.dp else 20.dp,
                alignment = Alignment.CenterHorizontally,
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StickitButton(
                text = {
                    StickitText(
                        stringResId = R.string.cherry_charge_page_service_charge_terms_of_use,
                        typography = ETypographyStickit.Body2.underline,
                        color = STICKIT_GRAY50,
                    )
                },
                onClick = {
                    if(it) {
                        navigateToTermsOfService()
                    }
                },
                style = EStyleButtonBase.newStyle(STICKIT_GRAY50),
                identifier = "termsOfUseButton",
            )

            StickitButton(
                text = {
                    StickitText(
                        stringResId = R.string.cherry_charge_page_service_charge_privacy_policy,
                        typography = ETypographyStickit.Body2.underline,
                        color = STICKIT_GRAY50,
                    )
                },
                onClick = {
                    if(it) {
                        navigateToPrivacyPolicy()
                    }
                },
                style = EStyleButtonBase.newStyle(STICKIT_GRAY50),
                identifier = "privacyPolicyButton",
            )
        }

        // 14dp gap between the link row and the caution panel, on both layouts.
        Spacer(
            modifier = Modifier.height(14.dp)
        )

        // The 1dp divider appears only on tablets. On phones the grey panel follows the 14dp
        // spacer directly.
        if(isTabletState.value) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = STICKIT_GRAY90,
            )
        }

        // On a tablet the panel is inset 83dp on each side, opens with a 40dp spacer and ends with
        // 51dp. On a phone the values are 20dp, 26dp and 60dp. The phone layout therefore ends
        // with more bottom space even though its other gaps are smaller.
        CherrypicNewSurface(
            modifier = Modifier.fillMaxWidth(),
            color = STICKIT_GRAY99,
        ) {
            // Horizontal padding applies to all the caution and terms text. Every text block
            // inherits the 83dp or 20dp inset rather than setting its own.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = if(isTabletState.value) 83.dp else 20.dp,
                    ),
            ) {
                Spacer(
                    modifier = Modifier.height(if(isTabletState.value) 40.dp else 26.dp)
                )

                // The caution title and body share colour STICKIT_GRAY70 and start alignment. They
                // differ in size and weight: 16sp/600 for the title and 14sp/500 for the body.
                StickitText(
                    stringResId = R.string.my_subscription_page_caution_title,
                    color = STICKIT_GRAY70,
                    typography = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(600), TextAlign.Start),
                )

                Spacer(
                    modifier = Modifier.height(10.dp)
                )

                StickitText(
                    stringResId = R.string.my_subscription_page_caution_content,
                    color = STICKIT_GRAY70,
                    typography = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start),
                )

                // The 30dp gap separating the caution block from the terms block is the same on
                // both layouts.
                Spacer(
                    modifier = Modifier.height(30.dp)
                )

                // The terms title uses the lighter STICKIT_GRAY50, while the content below it
                // stays STICKIT_GRAY70.
                StickitText(
                    stringResId = R.string.subscription_plan_page_terms_title,
                    color = STICKIT_GRAY50,
                    typography = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(600), TextAlign.Start),
                )
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
                StickitText(
                    stringResId = R.string.cherry_charge_page_expanded_terms_business_information_content,
                    color = STICKIT_GRAY70,
                    typography = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start),
                )

                // The gap between the business information and the brief terms text is 30dp on
                // tablets and 20dp on phones.
                Spacer(
                    modifier = Modifier.height(if(isTabletState.value) 30.dp else 20.dp)
                )

                StickitText(
                    stringResId = R.string.cherry_charge_page_terms_brief_content,
                    color = STICKIT_GRAY70,
                    typography = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start),
                )

                // The final spacer leaves room below the last text inside the grey panel, so the
                // panel colour extends past the content to the scroll end.
                Spacer(
                    modifier = Modifier.height(if(isTabletState.value) 51.dp else 60.dp)
                )
            }
        }
    }
}
