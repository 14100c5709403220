package com.pellavio.cherrypic.application.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.EditAccountComposable

/**
 * Composable body for the edit account destination, wiring back, verify email, change password and
 * sign-out callbacks.
 */
internal class EditAccountRoute(private val graph: CherryNavGraph) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -619637564,
                changed,
                -1,
                "com.pellavio.cherrypic.application.navigation.CherryNavGraph.navBuilder.<anonymous>.<anonymous> (CherryNavGraph.kt:1102)"
            )
        }
        val onBack = popBack(navController = graph.navController, composer, 8)
        // Back action remembered with onBack as its key
        composer.startReplaceableGroup(1157296644)
        sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
        val onBackChanged = composer.changed(onBack)
        var backAction = composer.rememberedValue()
        // Rebuilt only when onBack changes or on first composition, so the handler keeps one
        // instance across recompositions.
        if (onBackChanged || backAction === Composer.Empty) {
            backAction = EditAccountPopBackAction(onBack)
            composer.updateRememberedValue(backAction)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        BackHandler(false, backAction as () -> Unit, composer, 0, 1)
        graph.setTopAppBarColor(STICKIT_GRAY100)
        graph.setBottomNavigationBarColor(STICKIT_GRAY100)
        // The navigation wrappers are created fresh on every recomposition, not remembered like
        // the back action.
        EditAccountComposable(
            onNavigateToBack = onBack,
            onNavigateToVerifyEmail = NavigateToVerifyEmailRef(graph.navController),
            onNavigateToChangePassword = NavigateToChangePasswordRef(graph.navController),
            onSignOutNavigation = NavigateToSignOutRef(graph.navController),
            composer,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
