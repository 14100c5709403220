/*
 * Draws the edit account destination: it takes a back callback from the nav controller, keeps a
 * remembered back action keyed on it, gives both bars the same gray, and hands the page that
 * callback plus three navigation wrappers over the same controller.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.EditAccountComposable

internal class EditAccountRoute(private val graph: CherryNavGraph) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val onBack = graph.navController.popBack()
        // Back action remembered with onBack as its key, so recompositions keep the same instance.
        val backAction = remember(onBack) { EditAccountPopBackAction(onBack) }
        // Passing false as enabled registers the handler without letting it consume system back
        // presses.
        BackHandler(false, backAction)
        graph.setTopAppBarColor(STICKIT_GRAY100)
        graph.setBottomNavigationBarColor(STICKIT_GRAY100)
        // The three navigation wrappers are not remembered, so each composition constructs new
        // instances.
        EditAccountComposable(
            popBack = onBack,
            navigateToVerifyEmail = NavigateToVerifyEmailRef(graph.navController),
            navigateToChangePassword = NavigateToChangePasswordRef(graph.navController),
            navigateToSignOut = NavigateToSignOutRef(graph.navController),
        )
    }
}
