/*
 * Builds the purchase screen for the CHERRY_STYLE plan and decides what the purchase button does.
 * PurchaseCherryStyleComposable picks the container (a sized dialog on tablets, a full-screen
 * surface otherwise), reads balance and price from the view model, and builds the purchase lambda
 * that runs the login, price and balance checks. The private Content only lays out text, benefits,
 * price and buttons, and calls back into the lambdas it is given. The finished-purchase state
 * lives outside the visibility check, so PurchasePlanFinishedDialog is driven by that state alone
 * and not by visibility.
 */
package com.pellavio.cherrypic.stickitUi.view.plan.purchase

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.BenefitView
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryStyleBenefit
import com.pellavio.cherrypic.data.enumData.type.getDescriptionRes
import com.pellavio.cherrypic.data.enumData.type.getProductNameRes
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.view.StickitBalanceAndPriceView
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibilityByNull

/**
 * Takes every navigation target as a lambda, so this composable never navigates by itself. The
 * visibility state decides only whether the purchase UI is composed.
 */
@Composable
fun PurchaseCherryStyleComposable(
    onDismissRequest: () -> Unit,
    visibility: State<Boolean>,
    navigateToSubscriptionPlanPage: () -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    navigateToMyPage: () -> Unit,
    navigateToCanvasPage: () -> Unit,
) {
    // purchaseFinishedState holds the plan whose finished dialog is showing, or null when none is.
    // showPurchaseFinishedDialog writes to it. The block passed here calls onDismissRequest and
    // returns true. It is remembered before the visibility check, so the state keeps its value
    // while visibility changes.
    val (purchaseFinishedState, showPurchaseFinishedDialog) = rememberUiVisibilityByNull<ETypeCherryPlan> {
        onDismissRequest()
        true
    }
    // The view model, context and purchase lambda are only obtained while the screen is visible.
    // When it is hidden, only the finished dialog below can still compose.
    if (visibility.value) {
        val viewmodel = getPurchaseCherryPlanViewModel()
        val plan = ETypeCherryPlan.CHERRY_STYLE

        val context = LocalContext.current

        // Branch order matters. Login is checked first, then a missing price, then the balance.
        // Example: with a price of 300 and a balance of 250, the user goes to the charge page.
        // With a balance of exactly 300 the purchase goes ahead, because the test is strictly
        // greater-than.
        val purchaseCherryStyle: () -> Unit = {
            when {
                !viewmodel.isLogin -> {
                    navigateToAccounts()
                }

                // With no known price the user only gets a short toast and nothing else happens.
                // This also guards the non-null assertion in the next branch.
                viewmodel.cherryStylePrice == null -> {
                    Toast.makeText(
                        context,
                        R.string.message_client_cherry_style_price_null_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // The !! cannot throw here, because the previous branch has already handled a null
                // price.
                viewmodel.cherryStylePrice!! > viewmodel.cherryBalance.value -> {
                    navigateToCherryChargePage()
                }

                else -> {
                    // The completion lambda shows the finished dialog for the plan just bought. It
                    // runs only when the view model calls it.
                    viewmodel.purchaseSubscriptionItem(plan) {
                        showPurchaseFinishedDialog(plan)
                    }
                }
            }
        }

        // The tablet check chooses the container. Both branches pass the same arguments to
        // Content.
        if (isTablet()) {
            // On tablets the dialog is fixed at 378 dp wide and may grow to at most 590 dp tall.
            // Content's weighted box then shrinks so the buttons stay inside that limit.
            CherrypicNewDialog(
                onDismissRequest = onDismissRequest,
                modifier = Modifier
                    .width(378.dp)
                    .heightIn(max = 590.dp),
                contentDescription = "purchaseCherryStyle",
            ) {
                Content(
                    onDismissRequest = onDismissRequest,
                    plan = plan,
                    cherryBalance = viewmodel.cherryBalance,
                    cherryStylePrice = viewmodel.cherryStylePrice,
                    purchaseCherryStyle = purchaseCherryStyle,
                    navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage
                )
            }
        } else {
            // On other devices the content fills the whole screen on a GRAY100 background.
            CherrypicNewSurface(
                Modifier.fillMaxSize(),
                backgroundColor = STICKIT_GRAY100,
            ) {
                Content(
                    onDismissRequest = onDismissRequest,
                    plan = plan,
                    cherryBalance = viewmodel.cherryBalance,
                    cherryStylePrice = viewmodel.cherryStylePrice,
                    purchaseCherryStyle = purchaseCherryStyle,
                    navigateToSubscriptionPlanPage = navigateToSubscriptionPlanPage,
                )
            }
        }

    }

    // This is evaluated on every composition regardless of visibility. Each button clears the
    // state before it navigates, so the dialog closes before the next page opens.
    purchaseFinishedState.value?.let { plan ->
        PurchasePlanFinishedDialog(
            plan = plan,
            onDismissRequest = { showPurchaseFinishedDialog(null) },
            navigateToMyPage = {
                showPurchaseFinishedDialog(null)
                navigateToMyPage()
            },
            navigateToCanvasPage = {
                showPurchaseFinishedDialog(null)
                navigateToCanvasPage()
            }
        )
    }

}


/**
 * Lays out the header row, title, scrollable details box, price line and two buttons. Its only
 * behaviour is invoking the callbacks it receives.
 */
@Composable
private fun Content(
    onDismissRequest: () -> Unit,
    plan: ETypeCherryPlan,
    cherryBalance: State<Int>,
    cherryStylePrice: Int?,
    purchaseCherryStyle: () -> Unit,
    navigateToSubscriptionPlanPage: () -> Unit,
) {
    val colorManager = getColorManager()
    Column {
        Spacer(Modifier.height(17.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(18.dp))
            CherrypicNewIcon(
                icon = R.drawable.all_stickit_membership_icon,
                iconSize = 24.dp,
                boxSize = 40.dp,
                tint = colorManager.color0
            )
            // The weighted spacer takes the free width, which pushes the close button to the right
            // edge.
            Spacer(Modifier.weight(1f))
            StickitDialogCloseButton(onClick = onDismissRequest)
            Spacer(Modifier.width(18.dp))
        }
        // Leaves a 13 dp gap between the header row and the title.
        Spacer(Modifier.height(13.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 26.dp)
        ) {
            StickitText(
                text = plan.getProductNameRes(),
                color = STICKIT_GRAY0,
                typography = ETypographyStickit.newStyle(22.sp, 30.sp, FontWeight(700), TextAlign.Start),
            )
            Spacer(Modifier.height(20.dp))

            // weight(1f) makes this box take whatever height is left after the title, price and
            // buttons. Inside a height-capped dialog it shrinks, and its own column scrolls
            // instead of pushing the buttons out of view.
            CherrypicNewSurface(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(3.dp),
                backgroundColor = STICKIT_GRAY99,
                border = BorderStroke(1.dp, STICKIT_GRAY90)
            ) {
                // The scroll state is remembered here, so the scroll position holds across
                // recompositions of this box.
                Column(Modifier
                    .padding(horizontal = 18.dp)
                    .verticalScrollWithScrollbar(rememberScrollState())) {

                    Spacer(Modifier.height(17.dp))

                    StickitText(
                        text = plan.getDescriptionRes(),
                        color = STICKIT_GRAY50,
                        typography = ETypographyStickit.newStyle(12.sp, 18.sp, FontWeight(500), TextAlign.Start)
                    )
                    Spacer(Modifier.height(16.dp))
                    Column(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Renders one benefit row for every entry of the enum, in declaration
                        // order.
                        ETypeCherryStyleBenefit.values().forEach {
                            it.BenefitView()
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    StickitText(
                        text = R.string.subscription_plan_page_detail_will_be_updated_later,
                        color = STICKIT_GRAY50,
                        typography = ETypographyStickit.newStyle(12.sp, 18.sp, FontWeight(500), TextAlign.Start),
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
            Spacer(Modifier.height(10.dp))

            StickitText(
                text = R.string.subscription_plan_page_detail_price_title,
                color = STICKIT_GRAY50,
                typography = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(700), TextAlign.Start),
            )

            // Aligned to the end of the column. When the price is null, the unknown_data string is
            // shown instead of a number. Pressing purchase in that case reaches the toast branch.
            StickitBalanceAndPriceView(
                cherryBalance = cherryBalance.value,
                price = cherryStylePrice?.toString() ?: LocalContext.current.getString(R.string.unknown_data),
                modifier = Modifier.align(Alignment.End)
            )
            Spacer(Modifier.height(20.dp))
            // The primary button fills the width and runs the purchase checks defined in
            // PurchaseCherryStyleComposable.
            StickitButton(
                modifier = Modifier.fillMaxWidth(),
                contentDescription = "purchasePlan",
                base = stickitPrimaryStyleButton(),
                onClick = { if (it) purchaseCherryStyle() }
            ) {
                StickitText(text = R.string.purchase_cherry_style_button)
            }
            Spacer(Modifier.height(8.dp))
            // The secondary grey button leads to the full plan list instead of buying.
            StickitButton(
                modifier = Modifier.fillMaxWidth(),
                contentDescription = "purchaseNameTicket",
                base = EStyleButtonBase.newStyle(STICKIT_GRAY60),
                onClick = { if (it) navigateToSubscriptionPlanPage() }
            ) {
                StickitText(text = R.string.subscription_plan_page_view_other_plans)
            }
            // Leaves an 18 dp bottom margin below the last button.
            Spacer(Modifier.height(18.dp))
        }
    }
}
