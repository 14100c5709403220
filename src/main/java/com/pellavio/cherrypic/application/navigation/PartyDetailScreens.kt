package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentComposable

// A party's page (their helpers in PartyScreens.kt).

/** "party/{party_id}": a party, its entries (one opened by contentId) and its detail tab. */
internal fun PartyDetailScreen(navController: NavHostController) = PartyPartScreen(navController) { entry ->
    PartyContentComposable(
        partyId = entry.partyLongArg("party_id"),
        contentId = entry.partyLongArg("content_id"),
        detail = entry.partyTextArg("detail"),
        popBack = navController.popBack(),
        navigateToPartyReward = { navController.navigateToPartyReward(it) },
        navigateToPartyUpload = { navController.navigateToPartyUpload(it) },
        navigateToUser = { navController.navigateToUserPage(it) },
        navigateToAccounts = { navController.navigateToAccounts() },
        navigateToPostByPostId = { navController.navigateToPostPage(it) },
        navigateToPartyContent = { contentId, partyId -> navController.navigateToPartyContent(partyId, contentId) },
    )
}
