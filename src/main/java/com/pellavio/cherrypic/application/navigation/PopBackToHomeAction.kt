/*
 * Pops the back stack to the home route and passes along the current post sync changes and the
 * user change map fixed at construction.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.sync.PostSyncValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue

internal class PopBackToHomeAction(
    private val graph: CherryNavGraph,
    private val postSyncValue: State<PostSyncValue?>,
    private val changeMap: Map<Long, UserChangesValue>,
) : Function0<Unit> {
    override operator fun invoke() {
        val controller = graph.navController
        val route = "home"
        // The state is read when the action runs, so later post changes are included. A null sync
        // value passes null changes.
        val value = postSyncValue.value
        controller.popBackToRoute(route, value?.changes, changeMap)
    }
}
