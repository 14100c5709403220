package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController
import com.pellavio.cherrypic.stickitUi.pages.party.myParty.MyPartyComposable
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.PartyHomeComposable
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardComposable

// The party list, my parties and a party's reward page (their helpers in PartyScreens.kt).

/** "party/home": the party list; a link naming a party or an entry opens it over the list. */
internal fun PartyHomeScreen(navController: NavHostController) = PartyPartScreen(navController) { entry ->
    PartyHomeComposable(
        viewModel = null,
        navigateToCreateParty = { navController.navigateToCreateParty() },
        navigateToAccounts = { navController.navigateToAccounts() },
        navigateToNewCanvas = { navController.navigateToNewCanvas() },
        navigateToUploadEx = { navController.navigateToUploadEx() },
        navigateToSearchRecommend = { navController.navigateToSearchRecommend() },
        navigateToMyParty = { navController.navigateToMyParty() },
        navigateToMyPage = { navController.navigateToMyPage() },
        navigateToPartyContent = { partyId, contentId, detail -> navController.navigateToPartyContent(partyId, contentId, detail) },
        popBackToHome = navController.popBackToRoute("home"),
        partyId = entry.partyLongArg("party_id"),
        contentId = entry.partyLongArg("content_id"),
        detail = entry.partyTextArg("detail"),
    )
}

/** "party/me": the parties I made and the entries I sent. */
internal fun MyPartyScreen(navController: NavHostController, requestNotificationPermission: () -> Unit) =
    PartyPartScreen(navController) {
        MyPartyComposable(
            popBack = navController.popBack(),
            navigateToPartyContent = { partyId, contentId -> navController.navigateToPartyContent(partyId, contentId) },
        )
    }

/** "party/{party_id}/reward": the host chooses the winners among the candidates. */
internal fun PartyRewardScreen(navController: NavHostController) = PartyPartScreen(navController) { entry ->
    val partyId = entry.partyLongArg("party_id") ?: return@PartyPartScreen
    PartyRewardComposable(partyId = partyId, popBack = navController.popBack())
}
