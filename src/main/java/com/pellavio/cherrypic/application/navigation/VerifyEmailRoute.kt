/*
 * Draws the verify email destination: it takes a back callback from the nav controller, keeps a
 * back action remembered on that callback, gives both bars the same gray, and passes the callback
 * to the page.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.pages.account.verifyEmail.VerifyEmailComposable

internal class VerifyEmailRoute(private val graph: CherryNavGraph) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val onBack = graph.navController.popBack()
        // Back action remembered with onBack as its key, so recompositions keep the same instance.
        val backAction = remember(onBack) { VerifyEmailPopBackAction(onBack) }
        // Passing false as enabled registers the handler without letting it consume system back
        // presses.
        BackHandler(false, backAction)
        graph.setTopAppBarColor(STICKIT_GRAY100)
        graph.setBottomNavigationBarColor(STICKIT_GRAY100)
        VerifyEmailComposable(popBack = onBack)
    }
}
