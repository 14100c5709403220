/*
 * Builds the membership settings screen: it gets the view models, wires navigation and web-link
 * callbacks, and renders MyMembershipPage inside CherrypicPageBase, then composes confirmation and
 * result dialogs after it. The page never buys anything itself; its callbacks only change
 * visibility state, and each dialog's confirm action calls into membershipViewModel or
 * startMembershipViewModel. A plan purchase flows from the page to purchasePlanType, then
 * PurchasePlanConfirmDialog, then purchaseSubscriptionItem, and on success to
 * purchaseFinishedPlanType and PurchasePlanFinishedDialog. Login is checked when each dialog is
 * requested and again before the plan purchase, and logged-out users are sent to the accounts
 * screen.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.stickitUi.pages.membership.getMembershipViewModel
import com.pellavio.cherrypic.stickitUi.pages.membership.getStartMembershipViewModel
import com.pellavio.cherrypic.stickitUi.pages.membership.dialog.PurchaseMembershipTicketConfirmDialog
import com.pellavio.cherrypic.stickitUi.pages.membership.dialog.PurchasePlanConfirmDialog
import com.pellavio.cherrypic.stickitUi.pages.membership.dialog.SubscribeMembershipConfirmDialog
import com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.MyMembershipPage
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.stickitUi.view.membership.apply.monthly.ApplyMonthlyMembershipComposable
import com.pellavio.cherrypic.stickitUi.view.membership.apply.ticket.ApplyTicketMembershipComposable
import com.pellavio.cherrypic.stickitUi.view.plan.purchase.PurchasePlanFinishedDialog
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibilityByNull
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import com.pellavio.cherrypic.widgets.common.function.LifecycleEffect
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

@Composable
fun MyMembershipComposable(
  popBack: () -> Unit,
  navigateToMyPage: () -> Unit,
  navigateToAccounts: () -> Unit,
  navigateToMySubscription: () -> Unit,
  navigateToCanvasPage: () -> Unit,
  navigateToSubscriptionPlan: () -> Unit,
  navigateToCherryChargePageByLessCherry: () -> Unit,
  navigateToCherryChargePage: () -> Unit
) {
  // membershipViewModel supplies login state, cherry balance and prices, while
  // startMembershipViewModel is used here only to start the subscription and ticket payments.
  val membershipViewModel = getMembershipViewModel()
  val startMembershipViewModel = getStartMembershipViewModel()

  // The same error and disconnect handlers are passed to every membershipViewModel call in this
  // screen, so failures are reported the same way.
  val cherrypicOnError = cherrypicOnError()
  val cherrypicOnDisconnected = cherrypicOnDisconnected()


  val context = LocalContext.current
  val navigateToTermsOfService: () -> Unit =
    { openWebBrowserIntentByStringLink(context, "https://docs.example/terms-of-service") }
  val navigateToPrivacyPolicy: () -> Unit =
    { openWebBrowserIntentByStringLink(context, "https://docs.example/privacy-policy") }


  // Subscription status is reloaded on every lifecycle start, so coming back from the browser or
  // store refreshes the page; logged-out users skip the request.
  LifecycleEffect(
    onStart = {
      if (membershipViewModel.isLogin) {
        membershipViewModel.loadSubscriptionStatus(
          onError = cherrypicOnError, onDisconnected = cherrypicOnDisconnected
        )
      }
    })

  // A non-null value holds the plan just bought and shows the finished dialog; null hides it.
  val (purchaseFinishedPlanType, showSubscriptionItemPurchaseFinishedDialog) =
    rememberUiVisibilityByNull<ETypeCherryPlan>()

  // 로그인 상태일 때만 다이얼로그를 표시함
  val (purchasePlanType, showSubscriptionItemPurchaseDialog) =
    rememberUiVisibilityByNull<ETypeCherryPlan>({
      // This lambda returns false for logged-out users after redirecting them, and true otherwise;
      // the result is handed to rememberUiVisibilityByNull along with the requested plan.
      if (!membershipViewModel.isLogin) {
        navigateToAccounts()
        false
      } else {
        true
      }
    })

  // Unlike the plan lambda above, these onShow blocks return nothing; they only redirect
  // logged-out users to the accounts screen.
  val (isTicketPurchaseShowDialog, showMembershipTicketPurchaseConfirmDialog) =
    rememberUiVisibility(onShow = {
      if (!membershipViewModel.isLogin) {
        navigateToAccounts()
      }
    })

  val (isSubscribeShowDialog, showMembershipSubscribeConfirmDialog) =
    rememberUiVisibility(onShow = {
      if (!membershipViewModel.isLogin) {
        navigateToAccounts()
      }
    })

  // 결제 - 이용권 결제 플랜 선택
  val purchaseSubscriptionItem: (ETypeCherryPlan) -> Unit = { selectedPlan ->
    if (!membershipViewModel.isLogin) {
      navigateToAccounts()
    } else {
      // 체리 개수와 구매 가능 개수를 확인함
      if (membershipViewModel.cherryBalance.value.toInt() < 10) {
        navigateToCherryChargePageByLessCherry.invoke()
      } else {
        // On success the confirm dialog state is cleared and the bought plan is stored, which
        // replaces the confirm dialog with the finished dialog on the next composition.
        membershipViewModel.purchaseSubscriptionItem(
          selectedPlan,
          onError = cherrypicOnError, onDisconnected = cherrypicOnDisconnected,
          onSuccess = {
            showSubscriptionItemPurchaseDialog(null)
            showSubscriptionItemPurchaseFinishedDialog(selectedPlan)
          })
      }
    }
  }

  // Opens the store's subscription management page in the browser, where the recurring plan is
  // managed.
  val openSubscriptionSetting: () -> Unit = {
    openWebBrowserIntentByStringLink(
      context,
      "https://play.google.com/store/account/subscriptions?sku=cherrypicker&package=com.pellavio.cherrypic"
    )
  }

  val openCannotSubscribeGuide: () -> Unit = {
    openWebBrowserIntentByStringLink(
      context,
      "https://docs.example/cannot-subscribe-guide"
    )
  }

  val openSubscriptionGuide: () -> Unit = {
    openWebBrowserIntentByStringLink(
      context,
      "https://docs.example/subscription-payment-guide"
    )
  }

  BackHandler(onBack = { popBack() })

  val pageRoute = "setting/subscription"
  CherrypicPageBase(pageRoute = pageRoute) {
    val screenTypeState = rememberScreenTypeByWidth()

    // The purchase callbacks passed here only open confirmation dialogs; payment starts from the
    // dialogs composed below.
    MyMembershipPage(
      screenType = screenTypeState,
      viewModel = membershipViewModel,
      popBack = popBack,
      navigateToCoinChargePage = navigateToCherryChargePage,
      navigateToPrivacyPolicy = navigateToPrivacyPolicy,
      navigateToTermsOfUse = navigateToTermsOfService,
      openSubscriptionGuide = openSubscriptionGuide,
      navigateToSubscriptionPlan = navigateToSubscriptionPlan,
      purchaseSubscriptionItem = { showSubscriptionItemPurchaseDialog(it) },
      purchaseSubscriptionPackage = {
        showMembershipSubscribeConfirmDialog(true)
      },
      openCannotSubscribeGuide = openCannotSubscribeGuide,
      openSubscriptionSetting = openSubscriptionSetting,
      purchaseCherrypicerTicket = {
        showMembershipTicketPurchaseConfirmDialog(true)
      }
    )
  }


  // The dialog stays visible until the payment call runs its completion lambda, which hides it.
  if (isSubscribeShowDialog.value) {
    SubscribeMembershipConfirmDialog(
      onDismissRequest = { showMembershipSubscribeConfirmDialog(false) },
      startSubscribe = {
        // 구독 결제 시작
        startMembershipViewModel.purchaseSubscriptionPackage { showMembershipSubscribeConfirmDialog(false) }
      },
      subscribeGuide = openSubscriptionGuide,
      navigateToTermsOfService = navigateToTermsOfService,
      navigateToPrivacyPolicy = navigateToPrivacyPolicy,
      price = membershipViewModel.membershipSubscribePrice
    )
  }

  if (isTicketPurchaseShowDialog.value) {
    PurchaseMembershipTicketConfirmDialog(
      onDismissRequest = { showMembershipTicketPurchaseConfirmDialog(false) },
      onConfirmRequest = {
        // 구매 결제 시작
        startMembershipViewModel.purchaseSubscriptionTicket {
          showMembershipTicketPurchaseConfirmDialog(false)
        }
      },
      purchaseCost = membershipViewModel.membershipTicketPrice,
      leftCount = membershipViewModel.membershipTicketOriginalPrice
    )
  }

  // planPrice is computed once when this block first enters composition and is reused on later
  // recompositions.
  purchasePlanType.value?.let { type ->
    val planPrice = remember { membershipViewModel.getPlanPrice(type) }

    // Confirming first clears the dialog state and then calls purchaseSubscriptionItem, which
    // checks login and the cherry balance again before buying.
    PurchasePlanConfirmDialog(
      onDismissRequest = { showSubscriptionItemPurchaseDialog(null) },
      targetPlan = type,
      onConfirmRequest = {
        showSubscriptionItemPurchaseDialog(null)
        purchaseSubscriptionItem(type)
      },
      remainTickets = membershipViewModel.cherryBalance.value.toInt(),
      totalPrice = planPrice.toInt()
    )
  }


  // 패키지 구매 완료
  purchaseFinishedPlanType.value?.let { type ->
    PurchasePlanFinishedDialog(
      type = type,
      onDismissRequest = {
        showSubscriptionItemPurchaseFinishedDialog(null)
      },
      navigateToMyPage = navigateToMyPage,
      navigateToCanvasPage = navigateToCanvasPage
    )
  }

  // These two composables get only navigation callbacks and are composed on every pass, after the
  // dialogs.
  ApplyMonthlyMembershipComposable(
    navigateToMySubscription = navigateToMySubscription,
    navigateToAccounts = navigateToAccounts
  )

  ApplyTicketMembershipComposable(
    navigateToMySubscription = navigateToMySubscription,
    navigateToAccounts = navigateToAccounts
  )


}
