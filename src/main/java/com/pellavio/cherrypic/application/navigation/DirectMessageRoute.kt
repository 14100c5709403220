/*
 * Shows the direct message page for one back stack entry. It reads post and user sync state from
 * that entry's saved state handle and takes the user and room ids from the arguments. It then
 * wires the page's callbacks, so that popping back or leaving for another destination carries the
 * pending post changes along.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.sync.stateHandle.getPostSync
import com.pellavio.cherrypic.sync.stateHandle.getUserSync
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageComposable

internal class DirectMessageRoute(
    private val graph: CherryNavGraph,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // Sync state comes from this page's own back stack entry.
        val savedStateHandle = it.savedStateHandle
        // Only the first component of the post sync result is used here.
        val (postsUpdatingState) = savedStateHandle.getPostSync()
        val (userResult, refreshUserSync) = savedStateHandle.getUserSync()
        // The action reads postsUpdatingState when it is invoked rather than now, so it passes
        // back the latest post changes.
        val popBackWithChanges = PopBackWithChangesAction(graph, postsUpdatingState)
        graph.setTopAppBarColor(STICKIT_GRAY100)
        graph.setBottomNavigationBarColor(STICKIT_GRAY100)
        // The id arrives as a string and is parsed to Long. A missing or non-numeric value such as
        // "abc" gives null.
        val userId = it.arguments?.getString("user_id")?.toLongOrNull()
        // The room id stays a string and is null when the argument is absent.
        val roomId = it.arguments?.getString("room_id")
        DirectMessageComposable(
                userId,
                roomId,
                NavigateToDestinationAction(graph, postsUpdatingState),
                popBackWithChanges,
                NavigateToUserPageAction(graph.navController),
                NavigateToSubscriptionPlanPageAction(graph.navController),
                NavigateToAccountsAction(graph.navController),
                userResult,
                refreshUserSync,
        )
    }
}
