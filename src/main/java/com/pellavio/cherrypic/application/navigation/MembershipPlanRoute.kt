/*
 * Draws the membership plan screen inside the nav graph and wires each of its callbacks to the
 * graph's shared navController. The graph's top and bottom bar colors are set on every
 * composition, so they hold while this route is shown. The system back handler and the screen's
 * back button share the same popBack action.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.MembershipPlanComposable

internal class MembershipPlanRoute(private val graph: CherryNavGraph) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val popBack: () -> Unit = graph.navController.popBack()
        BackHandler(onBack = popBack)
        this.graph.setTopAppBarColor(STICKIT_GRAY100)
        this.graph.setBottomNavigationBarColor(STICKIT_GRAY100)
        // navigateToCherryChargePageByLessCherry() runs here, during composition, and the screen
        // gets the function it returns; the other targets are lambdas that reach the navController
        // only when they are invoked.
        val navigateToCherryChargePageByLessCherry: () -> Unit = graph.navController.navigateToCherryChargePageByLessCherry()
        MembershipPlanComposable(
          navigateBack = popBack,
          navigateToCherryChargePage = { graph.navController.navigateToCherryChargePage() },
          navigateToCollection = { graph.navController.navigateToMyPagePostSelected() },
          navigateToAccountPage = { graph.navController.navigateToAccounts() },
          navigateToSubscribePage = { graph.navController.navigateToMySubscription() },
          navigateToCherryChargePageByLessCherry = navigateToCherryChargePageByLessCherry,
          navigateToStickCreate = { graph.navController.navigateToNewCanvas() }
        )
    }
}
