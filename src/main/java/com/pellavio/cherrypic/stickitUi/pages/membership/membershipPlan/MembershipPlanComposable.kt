/*
 * Wires the plan page to its dialogs and navigation. Each dialog has its own visibility state from
 * rememberUiVisibility or rememberUiVisibilityByNull. The page's callbacks only set that state,
 * and the blocks after the page draw each dialog whose state is set. Confirming a cherry plan
 * closes its dialog and calls purchasePlan, whose success opens the finished dialog. The
 * subscription and ticket dialogs hand their purchases to startMembershipViewModel instead. The
 * two Apply composables are composed on every pass, next to the page.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.data.domain.CHERRYPIC_SUBSCRIPTION_ERROR_GUIDE
import com.pellavio.cherrypic.data.domain.CHERRYPIC_SUBSCRIPTION_PAYMENT_GUIDE
import com.pellavio.cherrypic.data.domain.STICKIT_PRIVACY_POLICY
import com.pellavio.cherrypic.data.domain.STICKIT_TERMS_OF_USE
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.stickitUi.pages.membership.data.StickitPlanBenefit
import com.pellavio.cherrypic.stickitUi.pages.membership.data.imageRes
import com.pellavio.cherrypic.stickitUi.pages.membership.data.messageRes
import com.pellavio.cherrypic.stickitUi.pages.membership.data.planNameRes
import com.pellavio.cherrypic.stickitUi.pages.membership.data.textRes
import com.pellavio.cherrypic.stickitUi.pages.membership.dialog.PlanBenefitDetailDialog
import com.pellavio.cherrypic.stickitUi.pages.membership.dialog.PurchaseMembershipTicketConfirmDialog
import com.pellavio.cherrypic.stickitUi.pages.membership.dialog.PurchasePlanConfirmDialog
import com.pellavio.cherrypic.stickitUi.pages.membership.dialog.SubscribeMembershipConfirmDialog
import com.pellavio.cherrypic.stickitUi.pages.membership.getMembershipViewModel
import com.pellavio.cherrypic.stickitUi.pages.membership.getStartMembershipViewModel
import com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.MembershipPlanPage
import com.pellavio.cherrypic.stickitUi.view.membership.apply.monthly.ApplyMonthlyMembershipComposable
import com.pellavio.cherrypic.stickitUi.view.membership.apply.ticket.ApplyTicketMembershipComposable
import com.pellavio.cherrypic.stickitUi.view.plan.purchase.PurchasePlanFinishedDialog
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibilityByNull
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import com.pellavio.cherrypic.widgets.common.function.LifecycleEffect
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError

/**
 * "subscription/plan": the plans side by side (the Play subscription and its 30-day ticket, and the
 * CHERRY_STYLE and CHERRY_STUDIO plans bought with cherries), joined to the same view models and
 * dialogs as the membership page (MyMembershipComposable). A purchase needs a login; a plan needs
 * enough cherries, else the charge page opens.
 */
@Composable
fun MembershipPlanComposable(
    navigateBack: () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    navigateToCollection: () -> Unit,
    navigateToAccountPage: () -> Unit,
    navigateToSubscribePage: () -> Unit,
    navigateToCherryChargePageByLessCherry: () -> Unit,
    navigateToStickCreate: () -> Unit,
) {
    // The membership view model supplies login state, prices and the cherry balance; the start
    // view model carries out the subscription and ticket purchases.
    val membershipViewModel = getMembershipViewModel()
    val startMembershipViewModel = getStartMembershipViewModel()
    // onError and onDisconnected are fetched once here and shared by the status load and the plan
    // purchase below.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()
    val context = LocalContext.current

    // The status is loaded only if isLogin is true when onStart runs.
    LifecycleEffect(onStart = {
        if (membershipViewModel.isLogin) {
            membershipViewModel.loadSubscriptionStatus(onError = onError, onDisconnected = onDisconnected)
        }
    })

    // A null value means hidden. Setting a plan both shows the finished dialog and tells it which
    // plan was bought.
    val (purchaseFinishedPlanType, showPurchaseFinishedDialog) = rememberUiVisibilityByNull<ETypeCherryPlan>()
    // This lambda sends a logged-out user to the account page and returns false; otherwise it
    // returns true. rememberUiVisibilityByNull receives that result.
    val (purchasePlanType, showPurchasePlanDialog) = rememberUiVisibilityByNull<ETypeCherryPlan>({
        if (!membershipViewModel.isLogin) {
            navigateToAccountPage()
            false
        } else {
            true
        }
    })
    // Unlike the plan check, this onShow returns nothing; it only sends a logged-out user to the
    // account page.
    val (isTicketDialogShown, showTicketDialog) = rememberUiVisibility(onShow = {
        if (!membershipViewModel.isLogin) navigateToAccountPage()
    })
    // The same login check as the ticket dialog, applied to the subscription dialog.
    val (isSubscribeDialogShown, showSubscribeDialog) = rememberUiVisibility(onShow = {
        if (!membershipViewModel.isLogin) navigateToAccountPage()
    })
    // Holds the benefit whose detail dialog is open, or null when none is open.
    val (benefitDetail, showBenefitDetail) = rememberUiVisibilityByNull<StickitPlanBenefit>()

    // A plan bought with cherries: too few cherries open the charge page (as on the membership page).
    val purchasePlan: (ETypeCherryPlan) -> Unit = { plan ->
        if (!membershipViewModel.isLogin) {
            // Login is checked again at purchase time, before the balance is checked.
            navigateToAccountPage()
        } else if (membershipViewModel.cherryBalance.value < 10) {
            // A balance under 10 opens the charge page instead of buying. For example, a balance
            // of 9 never reaches purchaseSubscriptionItem, whatever the plan's price.
            navigateToCherryChargePageByLessCherry()
        } else {
            // On success, the confirm dialog state is cleared again and the finished dialog is
            // shown for the same plan. On failure, onError or onDisconnected take over, and no
            // dialog state changes here.
            membershipViewModel.purchaseSubscriptionItem(
                plan,
                onError = onError, onDisconnected = onDisconnected,
                onSuccess = {
                    showPurchasePlanDialog(null)
                    showPurchaseFinishedDialog(plan)
                })
        }
    }

    // Every page callback here only sets dialog state or opens a link or page; no purchase starts
    // from the page itself.
    MembershipPlanPage(
        viewModel = membershipViewModel,
        popBack = navigateBack,
        startSubscription = { showSubscribeDialog(true) },
        purchaseSubscriptionTicket = { showTicketDialog(true) },
        purchaseSubscribeItem = { showPurchasePlanDialog(it) },
        navigateToMySubscription = navigateToSubscribePage,
        openCannotSubscribeGuide = { openWebBrowserIntentByStringLink(context, CHERRYPIC_SUBSCRIPTION_ERROR_GUIDE) },
        navigateToPrivacyPolicy = { openWebBrowserIntentByStringLink(context, STICKIT_PRIVACY_POLICY) },
        navigateToTermsOfUse = { openWebBrowserIntentByStringLink(context, STICKIT_TERMS_OF_USE) },
        navigateToCherryChargePage = navigateToCherryChargePage,
        showBenefitDetail = { showBenefitDetail(it) },
    )

    if (isSubscribeDialogShown.value) {
        // The lambda passed to purchaseSubscriptionPackage is what closes this dialog after a
        // start; apart from that, only dismissal closes it.
        SubscribeMembershipConfirmDialog(
            onDismissRequest = { showSubscribeDialog(false) },
            startSubscribe = { startMembershipViewModel.purchaseSubscriptionPackage { showSubscribeDialog(false) } },
            subscribeGuide = { openWebBrowserIntentByStringLink(context, CHERRYPIC_SUBSCRIPTION_PAYMENT_GUIDE) },
            navigateToTermsOfService = { openWebBrowserIntentByStringLink(context, STICKIT_TERMS_OF_USE) },
            navigateToPrivacyPolicy = { openWebBrowserIntentByStringLink(context, STICKIT_PRIVACY_POLICY) },
            price = membershipViewModel.membershipSubscribePrice
        )
    }

    if (isTicketDialogShown.value) {
        // membershipTicketOriginalPrice reaches the dialog under the name leftCount, where it is
        // shown as the regular price.
        PurchaseMembershipTicketConfirmDialog(
            onDismissRequest = { showTicketDialog(false) },
            onConfirmRequest = { startMembershipViewModel.purchaseSubscriptionTicket { showTicketDialog(false) } },
            purchaseCost = membershipViewModel.membershipTicketPrice,
            leftCount = membershipViewModel.membershipTicketOriginalPrice
        )
    }

    // remember keyed on type computes the plan price once for each chosen plan rather than on
    // every recomposition; picking another plan computes it again.
    purchasePlanType.value?.let { type ->
        val planPrice = remember(type) { membershipViewModel.getPlanPrice(type) }
        // On confirm, the dialog is hidden before purchasePlan runs, so a redirect to the account
        // or charge page leaves no confirm dialog open.
        PurchasePlanConfirmDialog(
            totalPrice = planPrice,
            targetPlan = type,
            onDismissRequest = { showPurchasePlanDialog(null) },
            onConfirmRequest = {
                showPurchasePlanDialog(null)
                purchasePlan(type)
            },
            remainTickets = membershipViewModel.cherryBalance.value,
        )
    }

    // Dismissing the finished dialog clears its plan; the plan stays set until then.
    purchaseFinishedPlanType.value?.let { type ->
        PurchasePlanFinishedDialog(
            type = type,
            onDismissRequest = { showPurchaseFinishedDialog(null) },
            navigateToMyPage = navigateToCollection,
            navigateToCanvasPage = navigateToStickCreate
        )
    }

    // The benefit's plan name, text, message and image resources all come from the same
    // StickitPlanBenefit; the theme is always the default.
    benefitDetail.value?.let { benefit ->
        PlanBenefitDetailDialog(
            onDismissRequest = { showBenefitDetail(null) },
            planNameRes = benefit.planNameRes(),
            titleTextRes = benefit.textRes(),
            messageTextRes = benefit.messageRes(),
            imageRes = benefit.imageRes(),
            theme = EStickitColorTheme.default(),
        )
    }

    // Both Apply composables are always composed, whether or not a dialog is shown, and they
    // receive only navigation callbacks.
    ApplyMonthlyMembershipComposable(
        navigateToMySubscription = navigateToSubscribePage,
        navigateToAccounts = navigateToAccountPage
    )
    ApplyTicketMembershipComposable(
        navigateToMySubscription = navigateToSubscribePage,
        navigateToAccounts = navigateToAccountPage
    )
}
