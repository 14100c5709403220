package com.pellavio.cherrypic.application.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.pages.account.setup.AccountSetupComposable

/**
 * Account setup destination, where leaving always returns to the "home" route instead of one step
 * back.
 */
internal class AccountSetupRoute(private val graph: CherryNavGraph) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Going back and going home both resolve to popping back to "home", so no setup
        // screen is left on the stack.
        val popBackToHomeAction: () -> Unit = graph.navController.popBackToRoute(route = "home")
        BackHandler(onBack = popBackToHomeAction)
        this.graph.setTopAppBarColor(STICKIT_GRAY100)
        this.graph.setBottomNavigationBarColor(STICKIT_GRAY100)
        AccountSetupComposable(navigateToHome = popBackToHomeAction)
    }
}
