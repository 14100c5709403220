/*
 * Defines the optional user_id and room_id arguments of the dm route and its destination. The
 * destination looks up its back stack entry and hands it to DirectMessageRoute inside
 * AnimatedContent, so the page gets the entry whose arguments it reads.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType

/** The arguments of the route dm?user_id={user_id}&room_id={room_id}: both optional strings. */
internal object DirectMessage {
    /**
     * Both arguments are nullable with a null default, so the dm route opens with either argument,
     * both, or none.
     */
    val userIdType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; nullable = true; defaultValue = null }
    val roomIdType: NavArgumentBuilder.() -> Unit = { type = NavType.StringType; nullable = true; defaultValue = null }
}

/** The direct message page of the nav graph: its back stack entry handed to DirectMessageRoute. */
internal fun CherryNavGraph.DirectMessageScreen(navController: NavHostController) = DirectMessageScreen(this, navController)

internal class DirectMessageScreen(
    private val graph: CherryNavGraph,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        // The destination's own entry is used when composed under a NavHost, then the controller's
        // current entry, and nothing is composed without either.
        val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: navController.currentBackStackEntry ?: return
        // AnimatedContent is keyed on the entry, so a different entry animates in. Each
        // composition of the content builds a new DirectMessageRoute around the graph.
        AnimatedContent(targetState = entry, label = "dm") { DirectMessageRoute(graph)(this, it) }
    }
}
