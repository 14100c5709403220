package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentComposable
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardComposable
import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.PartyUploadComposable

// A party's page, its reward page and the party upload page (their helpers in PartyScreens.kt).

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

/** "party/{party_id}/reward": the host chooses the winners among the candidates. */
internal fun PartyRewardScreen(navController: NavHostController) = PartyPartScreen(navController) { entry ->
    val partyId = entry.partyLongArg("party_id") ?: return@PartyPartScreen
    PartyRewardComposable(partyId = partyId, popBack = navController.popBack())
}

/** "party/upload?party_id={party_id}": a new party without an id, an entry to the party with one. */
internal fun PartyUploadScreen(navController: NavHostController) = PartyPartScreen(navController) { entry ->
    PartyUploadComposable(
        partyId = entry.partyLongArg("party_id"),
        popBack = navController.popBack(),
        navigateToParty = { navController.navigateToPartyContent(it, null) },
        navigateToChargeCoin = { navController.navigateToCherryChargePage() },
        // The graph hands this route no notification permission request.
        requestNotificationPermission = {},
    )
}
