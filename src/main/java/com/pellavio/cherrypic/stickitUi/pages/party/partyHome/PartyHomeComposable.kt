/*
 * Shows the party list and routes every tap out of it. The view model comes from the caller or
 * from Hilt. A deep link to a party or an entry is forwarded once before the list loads.
 * Destinations that need an account are wrapped so that a guest is sent to the accounts page
 * instead.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyHome

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.pellavio.cherrypic.data.enumData.menu.EMenuBottomNavigation
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.PartyHomePage
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

/**
 * The party list ("party/home"). A link that names a party (or an entry) opens its page at once,
 * over the list. Creating a party, the canvas, my page and my parties need an account: guests go
 * to the accounts page.
 */
@Composable
fun PartyHomeComposable(
    viewModel: PartyHomeViewModel?,
    navigateToCreateParty: () -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToNewCanvas: () -> Unit,
    navigateToUploadEx: () -> Unit,
    navigateToSearchRecommend: () -> Unit,
    navigateToMyParty: () -> Unit,
    navigateToMyPage: () -> Unit,
    navigateToPartyContent: (partyId: Long?, contentId: Long?, detail: String?) -> Unit,
    popBackToHome: () -> Unit,
    partyId: Long?,
    contentId: Long?,
    detail: String?,
) {
    // A passed view model is used as is, and Hilt supplies one only when it is null.
    val homeViewModel = viewModel ?: hiltViewModel()
    // The wrapper reads isLogin when it is tapped, not when it is built, so a login made in the
    // meantime is honoured.
    val whenLogin: (() -> Unit) -> () -> Unit = { action -> { if (homeViewModel.isLogin) action() else navigateToAccounts() } }
    // This flag is saved across recreation and back navigation; without it, coming back to this
    // page would rerun the effect below and open the linked party again.
    var linkOpened by rememberSaveable { mutableStateOf(false) }
    CherrypicPageBase(pageKey = "party/home", backgroundColor = STICKIT_GRAY100) {
        val screenType = rememberScreenTypeByWidth()
        LaunchedEffect(Unit) {
            // partyId 5 with contentId null opens party 5, while both null skips the link and only
            // loads the list.
            if (!linkOpened && (partyId != null || contentId != null)) {
                linkOpened = true
                navigateToPartyContent(partyId, contentId, detail)
            }
            homeViewModel.initLoadPartyList()
        }
        PartyHomePage(
            viewModel = homeViewModel,
            screenType = screenType,
            onClickBottomNavigationMenu = { menu ->
                when (menu) {
                    EMenuBottomNavigation.COMMUNITY -> popBackToHome()
                    EMenuBottomNavigation.SEARCH -> navigateToSearchRecommend()
                    // The trailing () runs the wrapper at once, because this is a tap handler and
                    // not a callback to pass on.
                    EMenuBottomNavigation.MY_PAGE -> whenLogin(navigateToMyPage)()
                    // Choosing this menu reloads the list in place rather than navigating.
                    EMenuBottomNavigation.CHALLENGE -> homeViewModel.initLoadPartyList()
                }
            },
            onClickBottomNavigationCanvasButton = whenLogin(navigateToNewCanvas),
            navigateToCreateParty = whenLogin(navigateToCreateParty),
            navigateToPartyContent = { id -> navigateToPartyContent(id, null, null) },
            navigateToMyPartyPage = whenLogin(navigateToMyParty),
            onClickGuideBanner = navigateToUploadEx,
        )
    }
}
