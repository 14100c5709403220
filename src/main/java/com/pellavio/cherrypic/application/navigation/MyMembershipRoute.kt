/*
 * Shows the user's own membership screen, sets the graph's bar colors and hands the screen one
 * callback per destination. Most callbacks are Route2 action objects that each hold the
 * navController, not inline lambdas. System back and the screen's popBack argument use the same
 * function, so both leave the screen the same way.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.MyMembershipComposable

internal class MyMembershipRoute(private val graph: CherryNavGraph) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // popBack() only builds the action, so calling it during composition does not navigate;
        // navigation happens when the returned function runs.
        val popBack: () -> Unit = graph.navController.popBack()
        BackHandler(onBack = popBack)
        this.graph.setTopAppBarColor(STICKIT_GRAY100)
        // Both colors are set again on every composition, replacing whatever the graph held
        // before.
        this.graph.setBottomNavigationBarColor(STICKIT_GRAY100)
        // Built once here and passed as a value, unlike the other targets, which are action
        // objects made at the call site.
        val navigateToCherryChargePageByLessCherry: () -> Unit = graph.navController.navigateToCherryChargePageByLessCherry()
        MyMembershipComposable(
          popBack = popBack,
          navigateToMyPage = Route2NavigateToMyPagePostSelectedAction(graph.navController),
          navigateToAccounts = Route2NavigateToAccountsAction(graph.navController),
          navigateToMySubscription = Route2NavigateToMySubscriptionAction(graph.navController),
          navigateToCanvasPage = Route2NavigateToNewCanvasAction(graph.navController),
          navigateToSubscriptionPlan = Route2NavigateToSubscriptionPlanPageAction(graph.navController),
          navigateToCherryChargePageByLessCherry = navigateToCherryChargePageByLessCherry,
          navigateToCherryChargePage = Route2NavigateToCherryChargePageAction(graph.navController)
        )
    }
}
