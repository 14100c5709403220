/*
 * Shows the keyboard setting page as a navigation destination. It takes one pop-back callback from
 * the graph's nav controller, sends the system back gesture to it, sets both bars to gray and
 * gives the same callback to the page, so the page's own back control and system back do the same
 * thing.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.widgets.pages.settingPages.keyboardSettingPage.KeyboardSettingComposable

internal class CherryNavGraphKeyboardSettingRoute(
    private val graph: CherryNavGraph,
) {
    /**
     * This overload drops the transition scope and the back stack entry and draws the same page.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) = invoke()

    @Composable
    operator fun invoke() {
        val onPopBack = graph.navController.popBack()
        // The lambda is remembered with onPopBack as its key, so it is rebuilt only when that
        // callback changes.
        BackHandler(onBack = remember(onPopBack) {
            { onPopBack() }
        })
        graph.setTopAppBarColor(STICKIT_GRAY100)
        graph.setBottomNavigationBarColor(STICKIT_GRAY100)
        KeyboardSettingComposable(onPopBack)
    }
}
