/*
 * Pops back one screen and passes the caller's user change map with the current post sync changes.
 * The changes are null when no sync value exists, and they are read at call time rather than at
 * construction.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.sync.PostSyncValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue

internal class PopBackWithChangesAction(
    private val graph: CherryNavGraph,
    private val postSyncValue: State<PostSyncValue?>,
) : (Map<Long, UserChangesValue>) -> Unit {
    override operator fun invoke(changeMap: Map<Long, UserChangesValue>) {
        graph.navController.popBack(postSyncValue.value?.changes, changeMap)
    }
}
