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
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.PartyHomeComposable

/**
 * Composable body for the party home destination, invoked with the animation scope, back stack
 * entry, composer and change flags.
 */
internal class PartyHomeRoute(private val graph: CherryNavGraph) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Trace start and end are both guarded by the same check, so every started trace event is
        // closed at the end of the body.
        if (isTraceInProgress()) {
            traceEventStart(
                -1481287844,
                changed,
                -1,
                "com.pellavio.cherrypic.application.navigation.CherryNavGraph.navBuilder.<anonymous>.<anonymous> (CherryNavGraph.kt:218)"
            )
        }
        // The same onBack instance serves as the remember key below.
        val onBack = popBack(navController = graph.navController, composer, 8)
        // Back action remembered with onBack as its key
        composer.startReplaceableGroup(1157296644)
        sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
        val onBackChanged = composer.changed(onBack)
        var backAction = composer.rememberedValue()
        // A new back action is built only when onBack changed or nothing was remembered yet, so
        // recompositions keep the same instance.
        if (onBackChanged || backAction === Composer.Empty) {
            backAction = PartyHomePopBackAction(onBack)
            composer.updateRememberedValue(backAction)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        BackHandler(false, backAction as () -> Unit, composer, 0, 1)
        graph.setTopAppBarColor(STICKIT_GRAY100)
        graph.setBottomNavigationBarColor(STICKIT_GRAY100)
        // Arguments arrive as strings; a missing or non-numeric value yields null rather than
        // throwing, e.g. "12" gives 12 and "abc" gives null.
        val partyId = entry.arguments?.getString("party_id")?.toLongOrNull()
        val contentId = entry.arguments?.getString("content_id")?.toLongOrNull()
        val detail = entry.arguments?.getString("detail")
        val onNavigateToPartyInviteFriend = PartyHomeNavigation4(graph.navController)
        val onNavigateToAccounts = NavigateToAccountsRef(graph.navController)
        val onNavigateToNewCanvas = NavigateToNewCanvasRef(graph.navController)
        val onNavigateToUploadEx = NavigateToUploadExRef(graph.navController)
        val onNavigateToSearchRecommend = NavigateToSearchRecommendRef(graph.navController)
        // Pops back to the "home" route instead of pushing a new copy of it.
        val onNavigateToHome = popBackToRoute(
            navController = graph.navController,
            route = "home",
            composer,
            56
        )
        val onNavigateToMyParty = NavigateToMyPartyRef(graph.navController)
        val goToAllStickits = PartyHomeNavigation10(graph.navController)
        val onNavigateToStickerContentPage = PartyHomeNavigation11(graph.navController)
        PartyHomeComposable(
            null,
            onNavigateToPartyInviteFriend,
            onNavigateToAccounts,
            onNavigateToNewCanvas,
            onNavigateToUploadEx,
            onNavigateToSearchRecommend,
            onNavigateToMyParty,
            goToAllStickits,
            onNavigateToStickerContentPage,
            onNavigateToHome,
            partyId,
            contentId,
            detail,
            composer,
            0,
            0,
            1
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
