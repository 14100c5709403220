package com.pellavio.cherrypic.application.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.PartyHomeComposable

/**
 * Composable body for the party home destination, invoked with the animation scope and the back
 * stack entry.
 */
internal class PartyHomeRoute(private val graph: CherryNavGraph) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The same onBack instance serves as the remember key below.
        val onBack = graph.navController.popBack()
        // Back action remembered with onBack as its key, so recompositions keep the same instance.
        val backAction = remember(onBack) { PartyHomePopBackAction(onBack) }
        BackHandler(false, backAction)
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
        val onNavigateToHome = graph.navController.popBackToRoute(route = "home")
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
        )
    }
}

/** The party home's back press, handed the remembered popBack callback. */
internal class PartyHomePopBackAction(private val popBack: () -> Unit) : () -> Unit {
    override fun invoke() = popBack()
}

/** The party home's create-party button: the party upload page without a party. */
internal class PartyHomeNavigation4(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigateToCreateParty()
}

/** The party home's my-page menu. */
internal class PartyHomeNavigation10(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigateToMyPage()
}

/** Opens a party (and an entry of it, with its detail tab) from the party home. */
internal class PartyHomeNavigation11(private val navController: NavHostController) : (Long?, Long?, String?) -> Unit {
    override fun invoke(partyId: Long?, contentId: Long?, detail: String?) =
        navController.navigateToPartyContent(partyId, contentId, detail)
}
