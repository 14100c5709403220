/*
 * Turns destination navigation into a two-argument callback. Each call builds a new
 * PopBackToHomeAction from the stored post sync state and that call's user change map, and passes
 * it to the nav controller together with the destination.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.models.vo.sync.PostSyncValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue

internal class NavigateToDestinationAction(
    private val graph: CherryNavGraph,
    private val postSyncValue: State<PostSyncValue?>,
) : (DestinationValue, Map<Long, UserChangesValue>) -> Unit {
    override operator fun invoke(
        dest: DestinationValue,
        changeMap: Map<Long, UserChangesValue>,
    ) {
        graph.navController.navigateToDestination(dest, PopBackToHomeAction(graph, postSyncValue, changeMap))
    }
}
