/*
 * Shows the recommended community tags screen, with back, accounts, tag search and tag detail
 * wired to the graph's navController. It sets STICKIT_GRAY99 on both bars, unlike the
 * STICKIT_GRAY100 used by the membership routes.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage.RecommendCommunityTagComposable

internal class RecommendCommunityTagRoute(private val graph: CherryNavGraph) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val popBack: () -> Unit = graph.navController.popBack()
        BackHandler(onBack = popBack)
        this.graph.setBottomNavigationBarColor(STICKIT_GRAY99)
        this.graph.setTopAppBarColor(STICKIT_GRAY99)
        // The detail callback takes a Long tag id from the screen and passes it on unchanged as
        // tagId, so the screen decides which tag opens.
        RecommendCommunityTagComposable(
          popBack = popBack,
          navigateToAccounts = { graph.navController.navigateToAccounts() },
          navigateToSearchCommunityTagPage = { graph.navController.navigateToSearchCommunityTag() },
          navigateToDetailCommunityTagPage = { communityTagId: Long ->
            graph.navController.navigateToDetailCommunityTag(tagId = communityTagId)
          }
        )
    }
}
