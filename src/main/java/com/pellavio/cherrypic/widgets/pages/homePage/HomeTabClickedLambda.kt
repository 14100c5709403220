/*
 * Returns a home tab handler that receives the caller's coroutine scope on each call.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.enumData.menu.EMenuHome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun HomeTabClickedLambda(
    viewModel: NewHomeViewModel,
    navigateToAccounts: () -> Unit,
): (EMenuHome, CoroutineScope) -> Unit = { menu: EMenuHome, scope: CoroutineScope ->
    when (menu) {
        // FOLLOW needs login and runs selectFollowMenu in a coroutine launched in that scope. HOME
        // calls selectHomeMenu directly, without a login check.
        EMenuHome.FOLLOW -> if (viewModel.isLogin().not()) navigateToAccounts()
        else scope.launch { viewModel.selectFollowMenu() }

        EMenuHome.HOME -> viewModel.selectHomeMenu()
        else -> {}
    }
}
