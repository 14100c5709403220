/*
 * Shows the login screen as a navigation destination, wiring LoginComposable to callbacks built
 * from the graph's nav controller and setting both system bars to STICKIT_GRAY100 before it draws.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.pages.account.login.LoginComposable

class LoginRoute(private val graph: CherryNavGraph) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val popBack = graph.navController.popBack()

        val popBackToHome =
            graph.navController.popBackToRoute("home")
        // With enabled false this handler never consumes a back press, so system back goes to
        // other handlers.
        BackHandler(enabled = false, onBack = { popBack() })
        graph.setTopAppBarColor(STICKIT_GRAY100)
        graph.setBottomNavigationBarColor(STICKIT_GRAY100)
        LoginComposable(
            popBack,
            popBackToHome,
            { graph.navController.navigateToFindPassword() }
        )
    }

}
