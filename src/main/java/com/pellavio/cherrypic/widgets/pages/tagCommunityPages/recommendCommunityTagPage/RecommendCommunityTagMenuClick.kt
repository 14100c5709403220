/*
 * Handles a tap on one menu tab as a plain () -> Unit: FOLLOW while logged out opens accounts, a
 * tap on the menu that is already selected is ignored, and any other menu is selected through the
 * view model.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuRecommendCommunityTag

internal class RecommendCommunityTagMenuClick(
    private val menu: EMenuRecommendCommunityTag,
    private val viewModel: RecommendCommunityTagViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val navigateToAccounts: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        when {

            // Checked first, so a logged-out tap on FOLLOW navigates to accounts even when FOLLOW
            // is already the selected menu.
            menu == EMenuRecommendCommunityTag.FOLLOW && !viewModel.isLogin() -> navigateToAccounts()
            menu == viewModel.selectedMenu -> return
            else -> {
                viewModel.setMenuSelected(
                    menu = menu,
                    onError = onError,
                    onDisconnected = onDisconnected
                )
            }
        }
    }
}
