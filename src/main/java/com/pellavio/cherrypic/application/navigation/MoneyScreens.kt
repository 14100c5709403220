package com.pellavio.cherrypic.application.navigation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.SettingComposable

/** The argument of "setting?tab_name={tab_name}": the tab to open (a setting menu's name), empty for the default. */
internal object Setting {
    val tabNameType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; defaultValue = "" }
}

/**
 * A destination of the wallet, charge and membership pages: the composable body of its route, given
 * the destination's back stack entry.
 */
internal class MoneyScreen(
    private val graph: CherryNavGraph,
    private val body: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    @Composable
    operator fun invoke() {
        val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry
            ?: graph.navController.currentBackStackEntry ?: return
        AnimatedContent(targetState = entry, label = "money") { body(it) }
    }
}

/**
 * "setting?tab_name=": the wallet (balance, activity log, exchange) and the information tab. The Google
 * login lambda is handed in by the graph; the page itself doesn't sign in.
 */
internal fun CherryNavGraph.SettingScreen(
    navController: NavHostController,
    loginWithGoogle: (onSuccess: (Boolean) -> Unit, onError: (String) -> Unit) -> Unit,
) = MoneyScreen(this) { entry ->
    setTopAppBarColor(STICKIT_GRAY100)
    setBottomNavigationBarColor(STICKIT_GRAY100)
    SettingComposable(
        tabName = entry.arguments?.getString("tab_name") ?: "",
        popBack = navController.popBack(),
        navigateToCherryChargePage = { navController.navigateToCherryChargePage() },
        navigateToHome = navController.popBackToRoute("home"),
        navigateToBusinessInfo = { navController.navigateToBusinessInformation() },
        navigateToEditAccount = { navController.navigateToEditAccount() },
        navigateToSearchRecommend = { navController.navigateToSearchRecommend() },
        navigateToMySubscription = { navController.navigateToMySubscription() },
        navigateToKeyboardSetting = { navController.navigateToKeyboardSetting() },
        popBackToHomeByLogOut = { navController.popBackToHomeByLogOut() },
    )
}

/** "setting/cherry_charge": the cherry products of the store. */
internal fun CherryNavGraph.CherryChargeScreen(navController: NavHostController) =
    MoneyScreen(this) { CherryChargeRoute(this@CherryChargeScreen)(this, it) }

/** "setting/subscription": my membership (the subscription, the ticket, the cherry plans). */
internal fun CherryNavGraph.SubscriptionSettingScreen(navController: NavHostController) =
    MoneyScreen(this) { MyMembershipRoute(this@SubscriptionSettingScreen)(this, it) }

/** "subscription/plan": the plans and their comparison. */
internal fun CherryNavGraph.SubscriptionPlanScreen(navController: NavHostController) =
    MoneyScreen(this) { MembershipPlanRoute(this@SubscriptionPlanScreen)(this, it) }
