/*
 * Runs a refresh in localScope. It sets the shared refreshing flag, reloads the tags for the
 * selected menu, waits for that load to finish, and then clears the flag.
 * RecommendCommunityTagListContent reads the same flag and hides tag rows while it is true.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.data.enumData.menu.EMenuRecommendCommunityTag

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RecommendCommunityTagRefresh(
    private val localScope: CoroutineScope,
    private val refreshing: MutableState<Boolean>,
    private val viewModel: RecommendCommunityTagViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        localScope.launch {
            refreshing.value = true
            // When FOLLOW is selected but the user is logged out, neither branch runs, so the flag
            // just goes true and then false.
            if (viewModel.selectedMenu == EMenuRecommendCommunityTag.FOLLOW && viewModel.isLogin()) {
                val loadFollowingCommunityTags = viewModel.initLoadFollowingCommunityTags(
                    onError = onError,
                    onDisconnected = onDisconnected
                )
                // join suspends until the load job ends, so refreshing stays true for the whole
                // load and not just its launch.
                loadFollowingCommunityTags.join()
            } else if (viewModel.selectedMenu == EMenuRecommendCommunityTag.RECOMMEND) {
                val loadRecommendCommunityTags = viewModel.loadRecommendCommunityTags(
                    onError = onError,
                    onDisconnected = onDisconnected
                )
                loadRecommendCommunityTags.join()
            }
            refreshing.value = false
        }
    }
}
