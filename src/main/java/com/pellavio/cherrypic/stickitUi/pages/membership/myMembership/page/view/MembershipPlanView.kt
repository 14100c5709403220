/*
 * Builds the membership purchase screen from one membership card and two plan cards, studio and
 * style, arranged by screen width. MembershipPlanView reads every flag, price, receipt and balance
 * from a MembershipViewModelBase and turns two of its flags into one subscription status. It then
 * passes plain values and the caller's callbacks down to MembershipView and PlanView, which keep
 * no state of their own beyond remembered click lambdas. Each card is an upper surface, a dashed
 * divider and a lower surface with the action buttons, all under one shadow. A preview connects
 * MutableState switches to a preview view model, so each flag and subscription state can be
 * changed by hand.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TextButton
import androidx.compose.ui.tooling.preview.Preview
import com.pellavio.cherrypic.data.enumData.type.ETypeSubscriptionPackageState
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
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.getDescriptionRes
import com.pellavio.cherrypic.data.enumData.type.getTextRes
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.stickitUi.pages.membership.MembershipViewModelBase
import com.pellavio.cherrypic.stickitUi.pages.membership.data.EStatusMembershipSubscription
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypePaymentMethod
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.stickitUi.component.divider.DashedDivider
import com.pellavio.cherrypic.stickitUi.component.text.StickitAppNameText
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import androidx.annotation.StringRes
import androidx.compose.material.Text
import com.pellavio.cherrypic.models.vo.subscription.CherryPlanReceiptValue
import com.pellavio.cherrypic.utils.number.intToCommaString

// Preview of the membership plan view, backed by local state and a preview view model.
@Composable
@Preview
private fun MembershipPlanViewPreview() {
    // Each flag is a remembered MutableState, so the switch buttons and the view model read and
    // write the same object, and flipping one recomposes whatever reads it.
    val subscribingMembership = remember { mutableStateOf(false) }
    val cannotSubscribe = remember { mutableStateOf(false) }
    val purchasedMembershipTicket = remember { mutableStateOf(false) }
    val purchasedStudioPlan = remember { mutableStateOf(false) }
    val purchasedStylePlan = remember { mutableStateOf(false) }
    val androidIap = remember { mutableStateOf(false) }
    // Starts at active; the per-state buttons built in the content below replace it with any other
    // entry of ETypeSubscriptionPackageState.
    val subscriptionState = remember { mutableStateOf(ETypeSubscriptionPackageState.active) }
    // The view model is constructed again on every recomposition of this function, but it gets the
    // same remembered state objects each time, so flag values survive between recompositions.
    val viewModel = MembershipPlanPreviewViewModel(
        cannotSubscribe = cannotSubscribe,
        subscribingMembership = subscribingMembership,
        purchasedMembershipTicket = purchasedMembershipTicket,
        androidIap = androidIap,
        subscriptionState = subscriptionState,
        purchasedStylePlan = purchasedStylePlan,
        purchasedStudioPlan = purchasedStudioPlan
    )
    // The preview content is wrapped in the app theme so colours and typography resolve as they do
    // in the app; the content does not read the constraints that BoxWithConstraints offers.
    CherrypicTheme {
        BoxWithConstraints {
            // The same state objects go both to the view model and to the switches, so a switch
            // changes exactly the value the view reads through the view model.
            MembershipPlanViewPreviewContent(
                subscribingMembership = subscribingMembership,
                viewModel = viewModel,
                cannotSubscribe = cannotSubscribe,
                purchasedMembershipTicket = purchasedMembershipTicket,
                purchasedStudioPlan = purchasedStudioPlan,
                purchasedStylePlan = purchasedStylePlan,
                isAndroidIap = androidIap,
                subscriptionState = subscriptionState
            )
        }
    }
}

/** The preview's switches for the view model's flags and the subscription's state, above the view that they change. */
@Composable
private fun MembershipPlanViewPreviewContent(
    subscribingMembership: MutableState<Boolean>,
    viewModel: MembershipViewModelBase,
    cannotSubscribe: MutableState<Boolean>,
    purchasedMembershipTicket: MutableState<Boolean>,
    purchasedStudioPlan: MutableState<Boolean>,
    purchasedStylePlan: MutableState<Boolean>,
    isAndroidIap: MutableState<Boolean>,
    subscriptionState: MutableState<ETypeSubscriptionPackageState>,
) {
    // The six named toggles are joined with one button per ETypeSubscriptionPackageState entry,
    // labelled with the entry's name, and each pair becomes a TextButton whose click runs its
    // action. For example, tapping the button named after grace_period stores that entry in
    // subscriptionState. The column scrolls because the buttons plus the stacked cards can be
    // taller than the preview surface.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        (listOf<Pair<String, () -> Unit>>(
            "subscribing" to ToggleSubscribingMembership(subscribingMembership),
            "cannot subscribe" to ToggleCannotSubscribe(cannotSubscribe),
            "ticket" to TogglePurchasedMembershipTicket(purchasedMembershipTicket),
            "studio plan" to TogglePurchasedStudioPlan(purchasedStudioPlan),
            "style plan" to TogglePurchasedStylePlan(purchasedStylePlan),
            "google IAP" to ToggleAndroidIap(isAndroidIap),
        ) + ETypeSubscriptionPackageState.entries.map { it.name to SetSubscriptionState(subscriptionState, it) })
            .forEach { (name, action) -> TextButton(onClick = action) { Text(name) } }
        // The screen type is pinned to MOBILE, so only the stacked branch of MembershipPlanView
        // shows in this preview. The six callbacks are the preview's own values, passed in
        // parameter order.
        MembershipPlanView(Modifier, viewModel, remember { mutableStateOf(ETypeScreenByWidth.MOBILE) },
            PreviewNoOpSubscribeMembership, PreviewNoOpPurchaseMembershipTicket, PreviewNoOpNavigateToMembershipPlan, PreviewNoOpOpenCannotSubscribeGuide, PreviewNoOpOpenPlayStoreSubscription, IgnorePlanSelection)
    }
}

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
    // One colour theme from EStickitColorTheme.default() is taken per composition and handed to
    // every card, so their texts, icons, dividers and link buttons share the same palette.
    val theme = EStickitColorTheme.default()

    // Subscribing wins over the cannot-subscribe flag. With both flags true the status is
    // SUBSCRIBING, with only cannotStartSubscribe true it is CANNOT_SUBSCRIBE_ERROR, and with
    // neither it is READY_TO_SUBSCRIBE. This status sets the subscribe button's label and default
    // look, whether the ticket button and the guide link appear, and the hint under the membership
    // card.
    val subscription =
        if(viewModel.isSubscribingMembership) EStatusMembershipSubscription.SUBSCRIBING
        else if(viewModel.cannotStartSubscribe) EStatusMembershipSubscription.CANNOT_SUBSCRIBE_ERROR
        else EStatusMembershipSubscription.READY_TO_SUBSCRIBE


    // The outer padding is 41dp on tablet widths and 37dp otherwise. The caller's modifier comes
    // before the padding, so any size it sets includes the padding.
    Column(
        modifier = modifier
            .padding(if(screenType.value.isTablet()) 41.dp else 37.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only the three listed width types produce content; any other value leaves the padded
        // column empty. The three branches pass the same data to the cards and differ only in
        // arrangement and spacing.
        when(screenType.value){
            // Landscape places the membership card and both plan cards side by side in one row,
            // after a 24dp top gap.
            ETypeScreenByWidth.TABLET_LANDSCAPE -> {
                Spacer(modifier = Modifier.height(24.dp))
                // Three weight-1 children and two 21dp spacers split the row: for a 700dp row each
                // card gets (700 − 42) / 3 ≈ 219dp. The cards are top aligned, so cards of
                // different heights line up at their tops.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {


                    // The same MembershipView arguments appear in all three branches. A change to
                    // one call must be copied to the other two, or the layouts will show different
                    // data.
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
                    // Fixed 21dp gaps between the cards; weights do not apply to spacers, so the
                    // gaps stay fixed whatever the width.
                    Spacer(modifier = Modifier.width(21.dp))

                    // let binds the plan constant to it, so the receipt lookup, title and
                    // description resources, price and purchase callback all refer to the same
                    // plan.
                    ETypeCherryPlan.CHERRY_STUDIO.let {
                        // A null cherryBalance, or a null value inside it, shows as 0.
                        // isSubscribing comes from usingMembership, which is separate from the
                        // status computed above. planPrice is whatever getPlanPrice returns,
                        // turned into text by a string template.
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
                    // Same gap before the third card as before the second, so the three cards are
                    // spaced evenly.
                    Spacer(modifier = Modifier.width(21.dp))
                    // The style plan card takes the same arguments as the studio card, with every
                    // plan-specific lookup made for CHERRY_STYLE.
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
            // Portrait uses two equal columns: the left stacks the membership card above the
            // studio plan, and the right holds only the style plan.
            ETypeScreenByWidth.TABLET_PORTRAIT -> {
                Spacer(modifier = Modifier.height(20.dp))
                // fillMaxWidth gives the two weight-1 children the whole width to share: for a
                // 600dp row each gets (600 − 20) / 2 = 290dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This column owns the left half; its children fill that half, not the whole
                    // row.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The membership card fills the left column's width, which the column's
                        // weight already set to half the row.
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
                        // 20dp between the membership card and the studio plan below it, matching
                        // the horizontal gap between the columns.
                        Spacer(modifier = Modifier.height(20.dp))
                        // The studio plan sits under the membership card in the same column, so it
                        // shares that column's width.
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
                    // 20dp between the left column and the style plan card.
                    Spacer(modifier = Modifier.width(20.dp))
                    // The row is top aligned, so the style plan card starts level with the
                    // membership card, not with the studio plan beneath it.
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
            // Mobile stacks all three cards at full width with 20dp between them.
            ETypeScreenByWidth.MOBILE -> {
                Spacer(modifier = Modifier.height(20.dp))
                // Full width here means the padded column's width, 37dp inside each edge unless
                // the screen type counts as tablet.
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
                // Gap between the membership card and the first plan card.
                Spacer(modifier = Modifier.height(20.dp))
                // The studio plan comes first in the mobile order, as it does in the other two
                // layouts.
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
                // Gap between the two plan cards.
                Spacer(modifier = Modifier.height(20.dp))
                // The style plan is last; nothing follows it inside the padded column.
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
    // The outer column holds the shadowed card and, below it and outside the shadow, the optional
    // ticket hint and subscription caution texts.
    Column (
        modifier = modifier
    ){
        // The shadow with 8dp rounded corners is on the column that wraps both surfaces and the
        // divider, so the two halves cast one shadow together.
        Column(
            modifier = Modifier
                .shadow(10.dp, RoundedCornerShape(8.dp))
        ) {
            // The upper surface holds the header and then either the price block or the status
            // block, chosen by whether membershipStatus holds a value.
            CherrypicNewSurface(
                shape = RoundedCornerShape(8.dp),
                color = STICKIT_GRAY100
            ) {
                // Content is inset 26dp at the start and 20dp at the end, the same insets PlanView
                // uses, so the text of neighbouring cards lines up.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 26.dp,end = 20.dp)
                ){
                    Spacer(Modifier.height(26.dp))
                    Row(
                        Modifier.fillMaxWidth()
                    ) {
                        // The app name text starts the header row; the icon sits at the far end.
                        StickitAppNameText(color = theme.color0, fontSize = 35.sp, lineHeight = 35.sp)
                        // This weight-1 spacer takes all free width in the row and pushes the icon
                        // to the row's end.
                        Spacer(Modifier.weight(1f))
                        CherrypicNewIcon(
                            resId = anse.yeeun.stickit.ui.R.drawable.subscription_plan_page_sub_icon,
                            width = 36.dp,
                            height = 40.dp,
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                    // The membership name shows in both branches below; only what follows it
                    // changes.
                    StickitText(
                        R.string.subscription_plan_page_membership_name,
                        style = ETypographyStickit.newStyle(22.sp, 19.sp, FontWeight(700), TextAlign.Start),
                        color = theme.color0,
                    )
                    // When membershipStatus holds null, the card shows the description and the two
                    // price rows. Any non-null value switches to the link buttons and the period,
                    // next payment and payment method rows. Reading .value here means the card
                    // recomposes when that state changes.
                    if (membershipStatus.value == null)
                    {
                        Spacer(Modifier.height(10.dp))
                        StickitText(
                            R.string.subscription_plan_page_membership_description,
                            style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(500), TextAlign.Start),
                            color = theme.color20
                        )
                        Spacer(Modifier.height(31.dp))
                        // The same end padding on both price rows keeps their right edges aligned.
                        val padding = 7.dp
                        Row(modifier = Modifier
                            .padding(end = padding),
                            verticalAlignment = Alignment.CenterVertically) {
                            // The title takes weight 1, so it fills the free width and the price
                            // sits flush against the row's end.
                            StickitText(
                                R.string.subscription_plan_page_membership_original_price_title,
                                style = ETypographyStickit.newStyle(14.sp, 21.sp, FontWeight(700), TextAlign.Start),
                                color = theme.color50,
                                modifier = Modifier.weight(1F)
                            )
                            // The original price is drawn struck through with LineThrough. Both
                            // prices are ready-made strings from the view model and are shown as
                            // given, with no formatting here.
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
                            // The current price uses the largest type on the card, 36sp bold,
                            // under the struck-through original.
                            StickitText(
                                cherrypicerPackagePrice,
                                style = ETypographyStickit.newStyle(36.sp, 30.sp, FontWeight(700), TextAlign.End),
                                color = theme.color0
                            )
                        }
                        Spacer(Modifier.height(28.dp))
                    }
                    else{
                        // FlowRow moves a button to a new line when it no longer fits; with
                        // maxItemsInEachRow at Int.MAX_VALUE, only width causes a line break. The
                        // buttons are 26dp apart.
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(26.dp),
                            verticalArrangement = Arrangement.Top,
                            maxItemsInEachRow = Int.MAX_VALUE
                        ) {
                            // The link to the membership plan page shows whenever membershipStatus
                            // holds a value.
                            StickitButton(
                                onClick = { navigateToMembershipPlan() },
                                text = "navigateToMembershipPlan",
                                buttonStyle = EStyleButtonBase.newStyle(theme.color0),
                                content = { MembershipLinkButtonText(R.string.my_subscription_page_to_subscription_plan, it) }
                            )
                            // The Play Store button appears only when the subscription's payment
                            // method is google_IAP. With any other method, or no subscription
                            // value, only the plan link shows.
                            if (membershipStatus.value?.subscriptionValue?.paymentData == ETypePaymentMethod.google_IAP) {
                                // takeIf keeps color0 unless the state is grace_period; then it
                                // yields null and the elvis picks STICKIT_ERROR_ERROR. For
                                // example, active gives color0 and grace_period gives the error
                                // colour. MembershipStatusButtonContent(membershipStatus) returns
                                // the content, which is run with this box scope and the button's
                                // colour.
                                StickitButton(
                                    onClick = { openPlayStoreSubscription() },
                                    text = "navigateToMembershipPlan",
                                    buttonStyle = EStyleButtonBase.newStyle(theme.color0.takeIf { membershipStatus.value?.subscriptionValue?.state != ETypeSubscriptionPackageState.grace_period }?: STICKIT_ERROR_ERROR),
                                    content = { MembershipStatusButtonContent(membershipStatus)(this, it) }
                                )
                            }

                        }
                        // Gap between the buttons and the subscription period.
                        Spacer(Modifier.height(20.dp))
                        StickitText(
                            R.string.my_subscription_page_subscription_period_title,
                            style = ETypographyStickit.newStyle(14.sp, 20.sp,FontWeight(700), TextAlign.Start),
                            color = theme.color0
                        )
                        Spacer(Modifier.height(4.dp))
                        // The period reads start~end, and each missing side becomes the
                        // unknown_data string. A record with a startDate but no endDate shows the
                        // start date, a tilde and the unknown text.
                        StickitText(
                            "${membershipStatus.value?.startDate?: stringResource(R.string.unknown_data)}~${membershipStatus.value?.endDate ?: stringResource(R.string.unknown_data)}",
                            style = ETypographyStickit.newStyle(14.sp, 20.sp,FontWeight(400), TextAlign.Start),
                            color = theme.color0
                        )
                        Spacer(Modifier.height(20.dp))
                        // Next payment date and payment method sit side by side, top aligned, 30dp
                        // apart; each column is only as wide as its content.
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
                                // Falls back to unknown_data when the subscription value or its
                                // nextPayment is null.
                                StickitText(
                                    membershipStatus.value?.subscriptionValue?.nextPayment ?: stringResource(R.string.unknown_data),
                                    style = ETypographyStickit.newStyle(14.sp, 20.sp,FontWeight(400), TextAlign.Start),
                                    color = theme.color0
                                )
                            }
                            Spacer(Modifier.width(30.dp))
                            // The payment method column comes second, after the fixed 30dp gap.
                            Column() {
                                StickitText(
                                    R.string.my_subscription_page_subscription_payment_method_title,
                                    style = ETypographyStickit.newStyle(14.sp, 20.sp,FontWeight(700), TextAlign.Start),
                                    color = theme.color0
                                )
                                Spacer(Modifier.height(4.dp))
                                // The ticket fallback passes a payment method that may be null
                                // straight to getTextRes, so that overload takes a nullable
                                // argument and returns a resource for null as well.
                                StickitText(
                                    // Subscription payment method first, ticket payment method otherwise
                                    membershipStatus.value?.subscriptionValue?.paymentData?.let { getTextRes(it) } ?: getTextRes(membershipStatus.value?.ticketValue?.paymentData),
                                    style = ETypographyStickit.newStyle(14.sp, 20.sp,FontWeight(400), TextAlign.Start),
                                    color = theme.color0
                                )
                            }
                        }
                        // Closing gap before the dashed divider, for the status branch.
                        Spacer(Modifier.height(20.dp))
                    }
                }
            }
            // A 1dp dashed line in the theme colour, inset 8dp from each side, separates the upper
            // surface from the button surface.
            DashedDivider(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                1.dp,
                theme.color0
            )
            // The lower surface holds the subscribe and ticket buttons and, in the error state,
            // the guide link.
            CherrypicNewSurface(
                shape = RoundedCornerShape(8.dp),
                color = STICKIT_GRAY100
            ) {
                Column {
                    Spacer(Modifier.height(15.dp))
                    // Both buttons have weight 1. When both show, each gets half of the width left
                    // after the 6dp spacer; when the ticket button is hidden, the subscribe button
                    // takes the whole row.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                    ) {
                        // isDefault is true only for READY_TO_SUBSCRIBE. The label comes from
                        // MembershipViewSubscriptionStatusText(subscriptionStatus), run with this
                        // scope and colour. The click calls startSubscription in every status.
                        StickitButton(
                            modifier = Modifier.weight(1f),
                            onClick = { startSubscription() },
                            isDefault = subscriptionStatus == EStatusMembershipSubscription.READY_TO_SUBSCRIBE,
                            buttonStyle = stickitWhiteStyleButton(),
                            text = "startMemebershipSubscribeButton",
                            content = { MembershipViewSubscriptionStatusText(subscriptionStatus)(this, it) }
                        )
                        // The ticket button is hidden only when the status is SUBSCRIBING and no
                        // ticket is bought. READY_TO_SUBSCRIBE and CANNOT_SUBSCRIBE_ERROR always
                        // show it, and SUBSCRIBING with a bought ticket shows it too.
                        if (subscriptionStatus != EStatusMembershipSubscription.SUBSCRIBING || ticketPurchased) {
                            Spacer(Modifier.width(6.dp))
                            // isDefault is the inverse of ticketPurchased, and the label comes
                            // from MembershipViewTicketPurchasedText(ticketPurchased).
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
                    // The guide link appears only in CANNOT_SUBSCRIBE_ERROR, full width under the
                    // button row, with the same 15dp side insets as the row.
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
                    // Bottom gap of the button surface, in every status.
                    Spacer(Modifier.height(15.dp))
                }
            }
        }
        // This hint shows outside the card when the status is SUBSCRIBING and a ticket is bought.
        // That is the one subscribing case in which the ticket button is also shown.
        if (subscriptionStatus == EStatusMembershipSubscription.SUBSCRIBING && ticketPurchased) {
            Spacer(Modifier.height(10.dp))
            // The text box is aligned to the start while its text alignment is Center, so centring
            // applies only within the text's own width.
            StickitText(
                R.string.subscription_plan_subscription_ticket_idle_description_stickit,
                modifier = Modifier.align(Alignment.Start),
                style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(500), TextAlign.Center),
                color = STICKIT_GRAY50
            )
        }
        // The caution below the card follows the subscription state: active shows the next payment
        // note in gray, grace_period shows the grace notice in the error colour, and any other
        // state or no subscription shows nothing. This check reads membershipStatus, not
        // subscriptionStatus, so it can appear together with the ticket hint.
        if (membershipStatus.value?.subscriptionValue?.state == ETypeSubscriptionPackageState.active) {
            Spacer(Modifier.height(10.dp))
            // String.format fills the template with nextPayment, or with the unknown_data string
            // when it is missing.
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
            // Same template fill as the active case, but with the grace-period template and the
            // error colour.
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
    // The BoxScope receiver lets the row centre itself in the button's box, and the 6dp vertical
    // padding adds space above and below the label.
    Row(
        modifier = Modifier.align(Alignment.Center).padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text and icon both take the colour passed in, so the link label follows the button
        // style's content colour.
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
        // The link icon comes after the text and is tinted with the same colour.
        CherrypicNewIcon(
            drawable = R.drawable.new_ic_setting_page_information_link,
            width = 12.dp,
            height = 16.dp,
            color = color
        )
    }
}

// Plan card: title, then either the price with the cherry balance or the
// subscription period, followed by the purchase button.
@Composable
internal fun PlanView(
    modifier: Modifier = Modifier,
    purchased: CherryPlanReceiptValue?,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    purchasePlan: () -> Unit,
    isSubscribing: Boolean,
    cherryBalance: Int,
    planPrice : String,
    theme: EStickitColorTheme,
    navigateToMembershipPlan: () -> Unit
) {
    // The shadow is on the outer column, so the upper surface, the divider and the button surface
    // cast one shadow. The caller's modifier comes before it.
    Column(
        modifier = modifier.shadow(10.dp, RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CherrypicNewSurface(
            shape = RoundedCornerShape(8.dp), color = STICKIT_GRAY100
        ) {
            // Same 26dp start and 20dp end insets as the membership card.
            Column(
                modifier = Modifier
                    .padding(start = 26.dp, end = 20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(26.dp))
                // The header mirrors the membership card: app name at the start, an icon pushed to
                // the end by a weighted spacer.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    StickitAppNameText(
                        color = theme.color0,
                        lineHeight = 35.sp,
                        fontSize = 35.sp
                    )

                    // This weight-1 spacer takes the row's free width and pushes the icon to the
                    // end.
                    Spacer(Modifier.weight(1f))
                    CherrypicNewIcon(
                        image = anse.yeeun.stickit.ui.R.drawable.subscription_plan_page_30d_icon,
                        width = 36.dp,
                        height = 40.dp
                    )
                }

                Spacer(Modifier.height(10.dp))
                // The plan title comes from the resource the caller looked up for this plan.
                StickitText(
                    id = titleRes,
                    color = theme.color0,
                    style = ETypographyStickit.newStyle(
                        fontSize = 22.sp,
                        height = 19.sp,
                        weight = FontWeight(700),
                        alignment = TextAlign.Start
                    )
                )

                // The sales layout shows only when there is no receipt and no subscription. Any
                // receipt, or isSubscribing, switches to the period layout. The same condition
                // enables the purchase button below, so an enabled button always comes with the
                // price shown.
                if (purchased == null && !isSubscribing) {
                    Spacer(Modifier.height(10.dp))
                    StickitText(
                        id = descriptionRes,
                        color = theme.color20,
                        style = ETypographyStickit.newStyle(
                            fontSize = 14.sp,
                            height = 18.sp,
                            weight = FontWeight(500),
                            alignment = TextAlign.Start
                        )
                    )

                    // A 46dp gap separates the description from the balance and price block.
                    Spacer(Modifier.height(46.dp))
                    // The balance is formatted by intToCommaString and put into the
                    // remaining-balance template, aligned to the card's end. A null balance was
                    // already turned into 0 by the caller.
                    StickitText(
                        text = String.format(stringResource(R.string.template_cherry_balalnce_remaining),intToCommaString(cherryBalance)),
                        modifier = Modifier.align(Alignment.End),
                        color = theme.color40,
                        textStyle =
                            ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                height = 18.sp,
                                weight = FontWeight(700),
                                alignment = TextAlign.Right
                            )
                    )

                    Spacer(Modifier.height(10.dp))


                    // The coin icon and price row is aligned to the end with 6dp end padding, so
                    // the price sits under the balance text.
                    Row(
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .align(Alignment.End),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CherrypicNewIcon(
                            image = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                            width = 28.dp,
                            height = 28.dp,
                            color = theme.color20
                        )

                        Spacer(Modifier.width(8.dp))
                        // planPrice is shown as given; this view does no number formatting on it.
                        StickitText(
                            text = planPrice,
                            color = theme.color0,
                            textStyle = ETypographyStickit.newStyle(
                                fontSize = 36.sp,
                                height = 30.sp,
                                weight = FontWeight(700),
                                alignment = TextAlign.Right
                            )
                        )
                    }

                    // Closing gap for the sales layout.
                    Spacer(Modifier.height(28.dp))
                } else {
                    // Period layout: a link to the membership plan page, then the available period
                    // title and the dates that apply.
                    Spacer(Modifier.height(10.dp))
                    // remember keyed on navigateToMembershipPlan keeps one click lambda until the
                    // caller passes a different callback instance. The button's label is the
                    // period title string.
                    StickitButton(
                        onClick = remember(navigateToMembershipPlan) {
                            {
                                navigateToMembershipPlan()
                            }
                        },
                        buttonStyle = EStyleButtonBase.newStyle(
                            color = theme.color0
                        ),
                        testTag = "navigateToMembershipPlan"
                    ) {
                        Text(
                            text = stringResource(R.string.my_membership_page_plan_available_period_title),
                            style = ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                height = 20.sp,
                                weight = FontWeight(700),
                                alignment = TextAlign.Start
                            )
                        )

                    }
                    Spacer(Modifier.height(20.dp))
                    // Title above the period lines that follow.
                    StickitText(
                        id = R.string.my_membership_page_plan_available_period_title,
                        color = theme.color0,
                        style = ETypographyStickit.newStyle(
                            fontSize = 14.sp,
                            height = 20.sp,
                            weight = FontWeight(700),
                            alignment = TextAlign.Start
                        )
                    )
                    Spacer(Modifier.height(4.dp))
                    // Three cases: subscribing with a receipt shows the bonus line and then
                    // ~expiry; subscribing without a receipt shows the bonus-zero text; a receipt
                    // without subscribing shows only ~expiry. Neither can reach this branch,
                    // because of the outer condition.
                    if(isSubscribing && purchased != null){
                        // The bonus line is prefix, a space, bonusDate and suffix, joined with no
                        // space before the suffix. purchased is smart-cast to non-null by the
                        // check above.
                        StickitText(
                            text = stringResource(R.string.my_subscription_page_subscription_package_bonus_date_prefix) +" "+purchased.bonusDate +stringResource(R.string.my_subscription_page_subscription_package_bonus_date_suffix),
                            color = theme.color0,
                            textStyle = ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                height = 20.sp,
                                weight = FontWeight(400),
                                alignment = TextAlign.Start),
                        )
                        Spacer(Modifier.height(4.dp))
                        // Only the end date, after a tilde: a packageExpiryDate of D shows as ~D.
                        StickitText(
                            text = "~"+purchased.packageExpiryDate,
                            color = theme.color0,
                            textStyle = ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                height = 20.sp,
                                weight = FontWeight(400),
                                alignment = TextAlign.Start),
                        )
                    }else if(isSubscribing){
                        // Subscribed with no plan receipt: a fixed resource text stands in for the
                        // bonus line, and no expiry line follows.
                        StickitText(
                            id = R.string.my_subscription_page_subscription_package_bonus_date_zero,
                            color = theme.color0,
                            style = ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                height = 20.sp,
                                weight = FontWeight(400),
                                alignment = TextAlign.Start),
                            )
                    }else if(purchased != null){
                        // Bought but not subscribing: only the expiry line, with the same ~ prefix
                        // as above.
                        StickitText(
                            text = "~"+purchased.packageExpiryDate,
                            color = theme.color0,
                            textStyle = ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                height = 20.sp,
                                weight = FontWeight(400),
                                alignment = TextAlign.Start),
                            )
                    }
                    // Closing gap for the period layout.
                    Spacer(Modifier.height(20.dp))
                }
            }
        }


        // The 1dp dashed divider, inset 8dp, separates the content from the button surface, as on
        // the membership card.
        DashedDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            height = 1.dp,
            color = theme.color0
        )


        // The lower surface holds only the purchase button, with 15dp spacers on each side.
        CherrypicNewSurface(
            shape = RoundedCornerShape(8.dp), color = STICKIT_GRAY100
        ) {
            Spacer(Modifier.width(15.dp))
            // The button is enabled exactly when the sales layout is showing, that is, no receipt
            // and not subscribing. The click lambda is remembered, keyed on purchasePlan.
            StickitButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 15.dp),
                onClick = remember(purchasePlan) { { purchasePlan() }},
                enabled = !isSubscribing && purchased == null,
                testTag = "startMemebershipSubscribeButton",
                buttonStyle = stickitWhiteStyleButton()
            ) {
                // The label shows the subscribing title when isSubscribing or a receipt is
                // present, and the purchase title otherwise. It is the mirror of enabled, so a
                // disabled button always shows the subscribing title.
                StickitText(
                    id = if (isSubscribing || purchased != null) R.string.my_membership_page_plan_status_subscribing_title else R.string.my_membership_page_plan_purchase_status_title,
                    modifier = Modifier,
                    color = null,
                    text = null
                )
            }
            Spacer(Modifier.width(15.dp))
        }

    }
}
