package com.pellavio.cherrypic.application.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.CheckInEventComposable

/** An optional text argument of the party routes: ids come as text and are read with toLongOrNull (empty means none). */
private val optionalText: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; nullable = true; defaultValue = null }

/** The arguments of "party/home?party_id={party_id}&content_id={content_id}&detail={detail}": a party (or entry) to open over the list. */
internal object PartyHome {
    val partyIdType = optionalText
    val contentIdType = optionalText
    val detailType = optionalText
}

/** The arguments of "party/{party_id}?contentId={content_id}&detail={detail}". */
internal object PartyDetail {
    val partyIdType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
    val contentIdType = optionalText
    val detailDefault = optionalText
}

/** The argument of "party/{party_id}/reward". */
internal object PartyReward {
    val partyIdType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
}

/** The argument of "party/upload?party_id={party_id}": none to create a party, a party's id to enter it. */
internal object PartyUpload {
    val partyIdType = optionalText
}

/** A destination of the party part: its body composed with the destination's back stack entry. */
internal class PartyPartScreen(
    private val navController: NavHostController,
    private val body: @Composable (NavBackStackEntry) -> Unit,
) {
    @Composable
    operator fun invoke() {
        val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: navController.currentBackStackEntry ?: return
        body(entry)
    }
}

internal fun NavBackStackEntry.partyLongArg(name: String) = arguments?.getString(name)?.toLongOrNull()
internal fun NavBackStackEntry.partyTextArg(name: String) = arguments?.getString(name)?.takeIf { it.isNotEmpty() }

/** "event/check_in": the monthly check-in; its special gift leads to my page's cabinet. */
internal fun CheckInScreen(navController: NavHostController) = PartyPartScreen(navController) {
    CheckInEventComposable(
        popBack = navController.popBack(),
        navigateToMyPageCabinet = { navController.navigateToMyPageCabinet() },
    )
}
