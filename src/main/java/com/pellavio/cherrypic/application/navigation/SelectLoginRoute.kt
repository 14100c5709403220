/*
 * Shows the login-method choice screen as a navigation destination, giving SelectLoginComposable
 * back and back-to-home callbacks, lambdas that open register, login and account setup, and the
 * graph's Google and Kakao login handlers. Both system bars are set to STICKIT_GRAY100 on every
 * composition.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.pages.account.selectLogin.SelectLoginComposable

class SelectLoginRoute(private val graph: CherryNavGraph) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val popBack = graph.navController.popBack()

        val popBackToHome =
            graph.navController.popBackToRoute("home")
        BackHandler(enabled = false, onBack = { popBack() })
        graph.setTopAppBarColor(STICKIT_GRAY100)
        graph.setBottomNavigationBarColor(STICKIT_GRAY100)
        // Arguments are positional; swapping two lambdas of matching types here would still
        // compile, so keep this order aligned with the parameters.
        SelectLoginComposable(
            popBack,
            { graph.navController.navigateToRegister() },
            { graph.navController.navigateToLogin() },
            popBackToHome,
            { graph.navController.navigateToAccountSetup() },
            graph.loginWithGoogle,
            graph.loginWithKakao
        )
    }

}
