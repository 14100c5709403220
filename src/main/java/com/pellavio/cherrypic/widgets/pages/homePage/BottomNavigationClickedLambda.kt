/*
 * Builds the bottom navigation click handler. Only MY_PAGE checks login and redirects to accounts
 * when the view model reports no session. SEARCH and CHALLENGE navigate for any user.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.Composable
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.menu.EMenuBottomNavigation
import com.pellavio.cherrypic.data.enumData.menu.EMenuBottomNavigation.CHALLENGE
import com.pellavio.cherrypic.data.enumData.menu.EMenuBottomNavigation.MY_PAGE
import com.pellavio.cherrypic.data.enumData.menu.EMenuBottomNavigation.SEARCH

@Composable
internal fun BottomNavigationClickedLambda(
    viewModel: NewHomeViewModel,
    navigateToAccounts: () -> Unit,
    navigateToMyPage: () -> Unit,
    amplitude: Amplitude,
    navigateToSearchRecommend: () -> Unit,
    navigateToChallenge: () -> Unit,
) = { menu: EMenuBottomNavigation ->
    when (menu) {
        MY_PAGE -> if (viewModel.isLogin().not()) {
            navigateToAccounts()
        } else navigateToMyPage()

        // Search logs an Amplitude event before navigating. Challenge logs nothing, and any other
        // entry reaches the empty else branch.
        SEARCH -> {
            amplitude.track("search")
            navigateToSearchRecommend()
        }

        CHALLENGE -> {
            navigateToChallenge()
        }

        else -> {}
    }
}
