/*
 * Renders the membership plan comparison page in Compose: a title, a membership card, a studio
 * plan card and a style plan card, followed by a link to the user's subscription. PlanCompareView
 * reads the subscription, purchase, balance and price values from a MembershipViewModelBase. It
 * passes them down to MembershipView, StudioPlanView and StylePlanView, which draw their benefit
 * rows through BenefitView. Selection is kept outside: the caller owns an index state (0
 * membership, 1 studio, 2 style) and a setter, and each card's header tap writes its own index.
 * Purchases, subscriptions, navigation and benefit details are all callbacks, so the view never
 * changes view-model state itself.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.tooling.preview.Preview
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.stickitUi.component.divider.DashedDivider
import com.pellavio.cherrypic.stickitUi.component.text.StickitAppNameText
import com.pellavio.cherrypic.stickitUi.pages.membership.data.Icon
import com.pellavio.cherrypic.stickitUi.pages.membership.data.textRes
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.number.intToCommaString
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import androidx.compose.ui.graphics.Color
import anse.yeeun.stickit.ui.R as StickitUiR
import androidx.annotation.StringRes
import com.pellavio.cherrypic.utils.compose.stickitClickable

// Preview of the plan comparison, with local states standing in for the
// subscription and purchase flags.
@Preview
@Composable
private fun CompareViewPreview() {
    // Each flag is remembered, so the values set by the toggle buttons survive recomposition of
    // the preview.
    val subscribingMembership = remember { mutableStateOf(false) }
    val cannotSubscribe = remember { mutableStateOf(false) }
    val purchasedMembershipTicket = remember { mutableStateOf(false) }
    val purchasedStudioPlan = remember { mutableStateOf(false) }
    val purchasedStylePlan = remember { mutableStateOf(false) }
    // Starts with index 0, so the membership card is drawn as selected when the preview opens.
    val selected = remember { mutableStateOf(0) }
    // This view model is created again on every recomposition, but each new instance gets the same
    // remembered state objects, so the flag values carry over.
    val vm = PlanCompareViewModel(
        cannotSubscribe = cannotSubscribe,
        subscribingMembership = subscribingMembership,
        purchasedMembershipTicket = purchasedMembershipTicket,
        purchasedStylePlan = purchasedStylePlan,
        purchasedStudioPlan = purchasedStudioPlan,
    )

    // The comparison is wrapped in the app theme and a BoxWithConstraints, so the preview is laid
    // out inside constraints.
    CherrypicTheme {
        BoxWithConstraints {
            PreviewContent(
                vm = vm,
                selected = selected,
                subscribingMembership = subscribingMembership,
                cannotSubscribe = cannotSubscribe,
                purchasedMembershipTicket = purchasedMembershipTicket,
                purchasedStylePlan = purchasedStylePlan,
                purchasedStudioPlan = purchasedStudioPlan,
            )
        }
    }
}

/** The preview's switches for the view model's flags, above the comparison that they change. */
@Composable
private fun PreviewContent(
    vm: MembershipViewModelBase,
    selected: MutableState<Int>,
    subscribingMembership: MutableState<Boolean>,
    cannotSubscribe: MutableState<Boolean>,
    purchasedMembershipTicket: MutableState<Boolean>,
    purchasedStylePlan: MutableState<Boolean>,
    purchasedStudioPlan: MutableState<Boolean>,
) {
    // The column scrolls vertically, because the toggle buttons and the three stacked cards can be
    // taller than the preview.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // Each pair holds a button label and the value passed as that button's onClick, so one
        // TextButton is made for each of the five flags.
        listOf(
            "subscribing" to ToggleSubscribingMembership(subscribingMembership),
            "cannot subscribe" to ToggleCannotSubscribe(cannotSubscribe),
            "ticket" to TogglePurchasedMembershipTicket(purchasedMembershipTicket),
            "style plan" to TogglePurchasedStylePlan(purchasedStylePlan),
            "studio plan" to TogglePurchasedStudioPlan(purchasedStudioPlan),
        ).forEach { (name, toggle) -> TextButton(onClick = toggle) { Text(name) } }
        // The screen type is fixed to MOBILE, so the preview shows only the single-column layout.
        // The selected state and SetSelectedIndex(selected) complete the loop, so tapping a card
        // header changes which card is highlighted.
        PlanCompareView(Modifier, vm, remember { mutableStateOf(ETypeScreenByWidth.MOBILE) }, PreviewNoOpSubscribeMembership, PreviewNoOpPurchaseMembershipTicket,
            PreviewNoOpNavigateToMySubscription, PreviewNoOpOpenCannotSubscribeGuide, IgnoreCherryPlan, IgnoreStickitPlanBenefit, selected, SetSelectedIndex(selected))
    }
}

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
    // One default theme serves every card. BenefitView also calls EStickitColorTheme.default()
    // itself, so benefit rows take their colours from the same source.
    val theme = EStickitColorTheme.default()
    // The checks run in order, so an active subscription wins over the cannot-subscribe error. For
    // example, if isSubscribingMembership and cannotStartSubscribe are both true, the status is
    // SUBSCRIBING. READY_TO_SUBSCRIBE is used only when both are false.
    val subscriptionStatus = if (viewModel.isSubscribingMembership) {
        EStatusMembershipSubscription.SUBSCRIBING
    } else if (viewModel.cannotStartSubscribe) {
        EStatusMembershipSubscription.CANNOT_SUBSCRIBE_ERROR
    } else {
        EStatusMembershipSubscription.READY_TO_SUBSCRIBE
    }
    // The caller's modifier goes first and the padding is added after it. Screen types for which
    // isTablet() is true get 41dp on every side, and all others get 37dp.
    Column(
        modifier = Modifier
            .then( modifier)
            .padding(all = if (screenType.value.isTablet()) 41.dp else 37.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is two texts in the same 24sp bold centred style. The first uses the theme's
        // color0 and the second uses STICKIT_GRAY0.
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
        // The layout depends on screen width. Any ETypeScreenByWidth value other than the three
        // handled here falls to the empty else branch, which draws no cards, only the title and
        // the bottom section.
        when (screenType.value) {
            // In landscape, the three cards sit side by side in one row, each with weight 1f so
            // they share the width equally, with 21dp gaps between them.
            ETypeScreenByWidth.TABLET_LANDSCAPE -> {
                Spacer(modifier = Modifier.height(24.dp))
                Row (modifier = Modifier, //가로긴 태블릿용.
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // The membership card is index 0. Its lambda calls setSelected with 0 rather
                    // than changing the selection here, so the caller's state stays the only
                    // source of the selection.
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
                    // The studio card is index 1. A null cherryBalance is shown as 0, and
                    // getPlanPrice's result is turned into text with toString before it is passed
                    // in. isSubscribing gets viewModel.usingMembership, so an active membership
                    // disables the plan's buy button.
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

            // In portrait tablet layout, the left column (weight 1f) stacks the membership and
            // studio cards, and the style card fills the right half. Because of Alignment.Top, the
            // style card starts level with the membership card.
            ETypeScreenByWidth.TABLET_PORTRAIT -> {
                Spacer(modifier = Modifier.height(20.dp))
                Row (modifier = Modifier, //세로긴태블릿.
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // This inner column takes half the row, and its cards use fillMaxWidth to fill
                    // that half.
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

                    // A 20dp horizontal gap separates the two halves, matching the 20dp vertical
                    // gap between the stacked cards on the left.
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

            // On mobile, all three cards are stacked full width in the order membership, studio,
            // style, with 20dp between them.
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
        // The subscription link appears when a membership is in use or either plan is purchased.
        // For example, with no membership and only CHERRY_STYLE purchased, the condition is false,
        // so the button is drawn. With none of the three, only a 20dp spacer closes the page.
        if (!viewModel.usingMembership &&
            !viewModel.isPlanPurchased(ETypeCherryPlan.CHERRY_STUDIO) &&
            !viewModel.isPlanPurchased(ETypeCherryPlan.CHERRY_STYLE)) {
            Spacer(modifier = Modifier.height(20.dp))
        } else {
            Spacer(modifier = Modifier.height(10.dp))
            // The button reports a state change instead of a click, and navigation happens only
            // when the new state is on. A change to off does nothing.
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
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

// Studio plan card: title, description, remaining balance and price,
// the list of benefits and the subscribe button.
@Composable
internal fun StudioPlanView(
    modifier: Modifier = Modifier,
    selected: Boolean,
    setSelected: () -> Unit,
    purchasePlan: () -> Unit,
    purchased: Boolean,
    isSubscribing: Boolean,
    cherryBalance: Int,
    planPrice: String,
    theme: EStickitColorTheme,
    showBenefitDetail: (StickitPlanBenefit) -> Unit
) {
    // The shadow is applied to the whole column, so the header, the benefit rows and the button
    // section get one shared 8dp rounded shadow.
    Column(
        modifier = modifier
            .shadow(elevation = 10.dp, shape = RoundedCornerShape(8.dp))
    ) {
        // Only this header surface handles the select tap. Taps on benefit rows go to
        // showBenefitDetail instead, and the bottom surface holds the buy button. When selected,
        // the background becomes theme.color0 and the text switches to STICKIT_GRAY100, inverting
        // the unselected look.
        CherrypicNewSurface(
            modifier = Modifier
                .cherrypicClickable { setSelected() },
            color = if (selected) theme.color0 else STICKIT_GRAY100,
            shape = RoundedCornerShape(8.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 26.dp, end = 20.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.height(26.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The app name uses the same inverted colour pair as the plan title, so it
                    // stays readable on either background.
                    StickitAppNameText(
                        color = if (selected) STICKIT_GRAY100 else theme.color0,
                        fontSize = 35.sp,
                        lineHeight = 35.sp
                    )

                    // The weighted spacer takes all free width, which pushes the 30-day icon to
                    // the header's right edge.
                    Spacer(Modifier.weight(1f))

                    CherrypicNewIcon(
                        id = anse.yeeun.stickit.ui.R.drawable.subscription_plan_page_30d_icon,
                        width = 36.dp, height = 40.dp
                    )
                }

                Spacer(Modifier.height(10.dp))

                StickitText(
                    stringId = R.string.subscription_plan_page_package_item_type_cherry_studio,
                    style = ETypographyStickit.newStyle(22.sp, 19.sp, FontWeight(700), TextAlign.Start),
                    color = if (selected) STICKIT_GRAY100 else theme.color0
                )

                Spacer(Modifier.height(10.dp))

                StickitText(
                    stringId = R.string.subscription_plan_page_cherry_studio_description,
                    style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(500), TextAlign.Start),
                    color = if (selected) theme.color80 else theme.color20
                )

                Spacer(Modifier.height(46.dp))


                // The balance is formatted by intToCommaString and substituted into the
                // remaining-balance template string through String.format. It is aligned to the
                // right end of the column.
                StickitText(
                    text = String.format(
                        stringResource(R.string.template_cherry_balalnce_remaining),
                        intToCommaString(
                            cherryBalance
                        )
                    ),
                    style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(700), TextAlign.Right),
                    color = if (selected) theme.color70 else theme.color40,
                    modifier = Modifier
                        .align(Alignment.End)
                )

                Spacer(Modifier.height(10.dp))

                // The coin icon and the price are grouped in a row, aligned to the column's right
                // end with an extra 6dp inset. Because of that inset, the price sits slightly left
                // of the balance line above it.
                Row(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CherrypicNewIcon(
                        id = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                        width = 28.dp, height = 28.dp,
                        iconColor = if (selected) theme.color70 else theme.color20
                    )

                    Spacer(Modifier.width(8.dp))

                    StickitText(
                        text = planPrice,
                        style = ETypographyStickit.newStyle(36.sp, 30.sp, FontWeight(700), TextAlign.Right),
                        color = if (selected) STICKIT_GRAY100 else theme.color0,
                    )
                }

                Spacer(Modifier.height(28.dp))
            }
        }

        // One divider is drawn under the header, and one more after each benefit, so a list of n
        // benefits produces n + 1 dividers. Their colour follows the same selected/unselected
        // switch as the text.
        DashedDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            color = if (selected) STICKIT_GRAY100 else theme.color0,
            heightDp = 1.dp
        )

        // The rows come from the fixed studioPlanBenefits list. Each row takes its label and icon
        // from the benefit's extensions, and a tap passes that exact benefit to showBenefitDetail.
        StickitPlanBenefit.studioPlanBenefits.forEach { benefit ->
            BenefitView(
                selected = selected,
                textRes = benefit.textRes(),
                icon = {
                    benefit.Icon(
                        if (selected) STICKIT_GRAY100 else theme.color0
                    )
                },
                onClick = { showBenefitDetail(benefit) }
            )

            DashedDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                color = if (selected) STICKIT_GRAY100 else theme.color0,
                heightDp = 1.dp
            )
        }

        // The bottom surface matches the header's background, so a selected card has the same
        // colour at both ends.
        CherrypicNewSurface(
            color = if (selected) theme.color0 else STICKIT_GRAY100,
            shape = RoundedCornerShape(8.dp)
        ) {
            Spacer(Modifier.width(15.dp))

            // When selected, the button uses the theme colour with a light border and circle
            // shape. Otherwise it uses the white style. It is disabled while a membership is in
            // use or once the plan is purchased, so a second purchase cannot be started from it.
            StickitButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 15.dp),
                onClick = { purchasePlan() },
                style = if(selected) EStyleButtonBase.newStyle(
                    mainColor = theme.color0,
                    borderColor = STICKIT_GRAY60,
                    textColor = STICKIT_GRAY100,
                    pressedBackgroundColor = STICKIT_GRAY90,
                    cornerShape = CircleShape
                ) else stickitWhiteStyleButton(),
                isEnabled = !isSubscribing && !purchased,
                tag = "startMemebershipSubscribeButton"
            ) {
                // While disabled, the button's content still shows the subscribing or purchase
                // state through StudioPlanViewButtonContent.
                StudioPlanViewButtonContent(isSubscribing, purchased)
            }

            Spacer(Modifier.width(15.dp))
        }
    }
}


/**
 * Content for the studio buy button: a 20dp progress spinner while isSubscribing is true, and the
 * purchase label otherwise.
 */
@Composable
private fun StudioPlanViewButtonContent(
    isSubscribing: Boolean,
    purchased: Boolean
) {
    // isSubscribing is checked first, so the spinner is shown even if the plan is also purchased.
    if (isSubscribing) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp))
    } else {
        StickitText(
            stringId = R.string.template_purchase,
            style = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(600), TextAlign.Center)
        )
    }
}

// Style plan card: a selectable header, the plan's benefit rows and the subscribe button.
@Composable
internal fun StylePlanView(
    modifier : Modifier = Modifier,
    selected : Boolean,
    setSelected : () -> Unit,
    purchasePlan : () -> Unit,
    purchased : Boolean,
    isSubscribing : Boolean,
    cherryBalance : Int,
    planPrice : String,
    theme : EStickitColorTheme,
    showBenefitDetail : (StickitPlanBenefit) -> Unit,
){
    // Like the studio card, the shadow covers the whole column, so the header, the rows and the
    // button share one rounded outline.
    Column(modifier = modifier.shadow(elevation = 10.dp, shape = RoundedCornerShape(8.dp))) {
        // Only this header's tap changes the selection, through setSelected, which calls back into
        // the parent with index 2.
        CherrypicNewSurface(
            modifier = Modifier
                .cherrypicClickable(onClick = setSelected),
            shape = RoundedCornerShape(8.dp),
            color = if (selected) theme.color0 else STICKIT_GRAY100
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 26.dp, end = 20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(26.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The header layout (app name, weighted spacer, 30-day icon) matches the
                    // studio card, so the two cards line up when placed side by side.
                    StickitAppNameText(
                        color = if (selected) STICKIT_GRAY100 else theme.color0,
                        fontSize = 35.sp,
                        lineHeight = 35.sp
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    CherrypicNewIcon(
                        id = StickitUiR.drawable.subscription_plan_page_30d_icon,
                        width = 36.dp,
                        height = 40.dp,
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The colour is rebuilt from the packed value of the chosen Color, so it gives the
                // same colour as the direct if-expression used for the other texts.
                StickitText(
                    textRes = R.string.subscription_plan_page_package_item_type_cherry_style,
                    color = Color(if (selected) STICKIT_GRAY100.value else theme.color0.value),
                    style = ETypographyStickit.newStyle(22.sp, 19.sp, FontWeight(700), TextAlign.Start)
                )
                Spacer(modifier = Modifier.height(10.dp))
                StickitText(
                    textRes = R.string.subscription_plan_page_style_plan_description,
                    color = if (selected) theme.color80 else theme.color20,
                    style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(500), TextAlign.Start)
                )
                Spacer(modifier = Modifier.height(46.dp))
                // The balance is shown as in the studio card: comma-formatted by intToCommaString,
                // inserted into the remaining-balance template, and aligned to the right end.
                StickitText(
                    text = String.format(stringResource(id = R.string.template_cherry_balalnce_remaining), intToCommaString(cherryBalance)),
                    modifier = Modifier
                        .align(Alignment.End),
                    color = if (selected) theme.color70 else theme.color40,
                    style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(700), TextAlign.Right)
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The modifier order is padding first, then align. The price row still ends 6dp in
                // from the right edge, like the studio card.
                Row(
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .align(Alignment.End),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CherrypicNewIcon(
                        id = StickitUiR.drawable.ic_coin_icon,
                        width = 28.dp,
                        height = 28.dp,
                        color = if (selected) theme.color70 else theme.color20
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    StickitText(
                        text = planPrice,
                        color = if (selected) STICKIT_GRAY100 else theme.color0,
                        style = ETypographyStickit.newStyle(36.sp, 30.sp, FontWeight(700), TextAlign.Right)
                    )
                }
                Spacer(modifier = Modifier.height(28.dp))
            }
        }
        // A divider sits under the header and after each benefit row, just as in the studio card.
        DashedDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            strokeWidth = 1.dp,
            color = if (selected) STICKIT_GRAY100 else theme.color0
        )
        // The rows come from stylePlanBenefits. Each tap passes its own benefit to
        // showBenefitDetail.
        StickitPlanBenefit.stylePlanBenefits.forEach { benefit ->
            val textRes = benefit.textRes()
            BenefitView(
                selected = selected,
                textRes = textRes,
                icon = {
                    benefit.Icon( if (selected) STICKIT_GRAY100 else theme.color0 )
                },
                onClick = { showBenefitDetail(benefit) }
            )
            DashedDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                strokeWidth = 1.dp,
                color = if (selected) STICKIT_GRAY100 else theme.color0
            )
        }

        // The button section uses the header's background colour for the current selection.
        CherrypicNewSurface(
            shape = RoundedCornerShape(8.dp),
            color = if (selected) theme.color0 else STICKIT_GRAY100
        ) {
            Spacer(modifier = Modifier.width(15.dp))
            // The button is enabled only when no membership is in use and the plan is not
            // purchased. RoundedCornerShape(50) gives the selected style fully rounded ends.
            StickitButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 15.dp),
                onClick = { purchasePlan() },
                isEnable = !isSubscribing && !purchased,
                buttonStyle = if (selected) EStyleButtonBase.newStyle(theme.color0, STICKIT_GRAY60, STICKIT_GRAY100, STICKIT_GRAY90, shape = RoundedCornerShape(50)) else stickitWhiteStyleButton(),
                testTag = "startMemebershipSubscribeButton",
            ) { _ ->
                StickitText(
                    textRes = when {
                        // The cases are checked in order. For example, with isSubscribing and
                        // purchased both true, the subscribing label is shown, and the start label
                        // appears only when both are false.
                        isSubscribing -> R.string.subscription_plan_page_subscribing
                        purchased -> R.string.subscription_plan_page_purchased
                        else -> R.string.subscription_plan_page_start_subscription
                    }
                )
            }
            Spacer(modifier = Modifier.width(15.dp))
        }
    }
}

// Draws a benefit row: a selectable card holding a label, an icon and a
// trailing next icon, and it reports taps through the click callback.
@Composable
fun BenefitView(
    selected: Boolean,
    @StringRes textRes: Int,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // The row takes its colours from the default theme, not from the card's theme parameter. Both
    // resolve to EStickitColorTheme.default() in this page.
    val theme = EStickitColorTheme.default()
    // The whole row is a surface that reacts to clicks under the "viewBenefitDetail" name. Its
    // background uses the same selected/unselected pair as the plan card headers, so it blends
    // with the card.
    CherrypicNewSurface(
        modifier = Modifier
            .stickitClickable("viewBenefitDetail", onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        containerColor = if (selected) theme.color0 else STICKIT_GRAY100
    ) {
        // The 13dp vertical padding sets the row height around the label, the icon and the next
        // arrow.
        Row(
            modifier = Modifier
                .padding(vertical = 13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 26dp leading space matches the 26dp start padding of the card headers, so
            // benefit labels line up with the plan title above them.
            Spacer(modifier = Modifier.width(26.dp))
            // The inner row has weight 1f, so it takes the free width. The label and its icon sit
            // on the left, and the next arrow is pushed to the right edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StickitText(
                    text = textRes,
                    color = if (selected) theme.color90 else theme.color0,
                    style = ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight(600), textAlign = TextAlign.Start
                    )
                )
                icon()
            }
            Spacer(modifier = Modifier.width(20.dp))
            // The next arrow uses the same tint as the label: theme.color90 when selected and
            // theme.color0 otherwise. It is followed by a 16dp trailing space.
            CherrypicNewIcon(
                iconRes = StickitUiR.drawable.user_page_calendar_next_icon,
                tint = if (selected) theme.color90 else theme.color0,
                width = 26.dp,
                height = 30.dp
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
