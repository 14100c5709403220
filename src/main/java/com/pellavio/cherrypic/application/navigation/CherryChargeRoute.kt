/*
 * Draws the cherry charge destination: it takes a back callback from the nav controller, wraps it
 * in a remembered back action, sets both bar colors, then renders the page with that callback.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.widgets.pages.settingPages.cherryChargePage.CherryChargeComposable

internal class CherryChargeRoute(private val graph: CherryNavGraph) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // onBack also keys the remember below, so a different instance builds a new back action.
        val onBack = graph.navController.popBack()
        // Back action remembered with onBack as its key, so recompositions keep the same instance.
        val backAction = remember(onBack) { CherryChargePopBackAction(onBack) }
        // Passing false as enabled registers the handler without letting it consume system back
        // presses.
        BackHandler(false, backAction)
        graph.setTopAppBarColor(STICKIT_GRAY100)
        graph.setBottomNavigationBarColor(STICKIT_GRAY99)
        CherryChargeComposable(popBack = onBack)
    }
}
