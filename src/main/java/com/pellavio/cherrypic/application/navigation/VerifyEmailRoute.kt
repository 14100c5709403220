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
import com.pellavio.cherrypic.stickitUi.pages.account.verifyEmail.VerifyEmailComposable

/**
 * Composable body for the verify email destination; the screen only gets a back callback.
 */
internal class VerifyEmailRoute(private val graph: CherryNavGraph) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -354990074,
                changed,
                -1,
                "com.pellavio.cherrypic.application.navigation.CherryNavGraph.navBuilder.<anonymous>.<anonymous> (CherryNavGraph.kt:1078)"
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
            backAction = VerifyEmailPopBackAction(onBack)
            composer.updateRememberedValue(backAction)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        BackHandler(false, backAction as () -> Unit, composer, 0, 1)
        graph.setTopAppBarColor(STICKIT_GRAY100)
        graph.setBottomNavigationBarColor(STICKIT_GRAY100)
        // Receives the raw onBack, not the remembered wrapper; both call the same pop.
        VerifyEmailComposable(onNavigateToBack = onBack, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
