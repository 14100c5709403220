/*
 * Extension functions on NavHostController that pop the back stack while handing post and user
 * change maps to the saved state of the screen being returned to. The composable popBack and
 * popBackToRoute read the current entry's sync state and return a callback. When invoked, the
 * callback wraps the maps in PostSyncValue and UserSyncValue, writes them under "postChangeMap"
 * and "userChangeMap" on the target entry, then pops. popBackToHomeByLogOut instead empties the
 * home entry's saved state and leaves only the log-out result there. cherryPopBackStack never pops
 * from home or from a lone entry.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.pellavio.cherrypic.data.navigationResults.LOG_OUT_RESULT_KEY
import com.pellavio.cherrypic.data.navigationResults.LOG_OUT_RESULT_LOGGED_OUT
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.PostSyncValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserSyncValue
import com.pellavio.cherrypic.sync.stateHandle.getPostSync
import com.pellavio.cherrypic.sync.stateHandle.getUserSync

fun NavHostController.popBackToHomeByLogOut() {
    // Every key is removed first, so nothing but the log-out marker is waiting on home when it
    // resumes.
    with(getBackStackEntry("home")) {
        savedStateHandle.keys().forEach {
            savedStateHandle.remove<Any>(it)
        }
        savedStateHandle[LOG_OUT_RESULT_KEY] = LOG_OUT_RESULT_LOGGED_OUT
        popBackStack("home", inclusive = false)
    }
}

fun NavHostController.popBack(
    postChangeMap: Map<Long, PostChangesValue?>?,
    userChangeMap: Map<Long, UserChangesValue>?,
) {
    // A null map stores null, which overwrites any value written earlier under that key.
    previousBackStackEntry?.savedStateHandle?.set(
        "postChangeMap",
        if (postChangeMap != null) PostSyncValue(postChangeMap) else null,
    )
    previousBackStackEntry?.savedStateHandle?.set(
        "userChangeMap",
        if (userChangeMap != null) UserSyncValue(userChangeMap) else null,
    )
    cherryPopBackStack()
}

fun NavHostController.popBackToRoute(
    route: String,
    postChangeMap: Map<Long, PostChangesValue?>?,
    userChangeMap: Map<Long, UserChangesValue>?,
) {
    // getBackStackEntry throws when the route is not on the stack; the maps are then dropped, but
    // the pop below still runs.
    val entry = try {
        getBackStackEntry(route)
    } catch (e: IllegalArgumentException) {
        null
    }

    entry?.savedStateHandle?.set(
        "postChangeMap",
        if (postChangeMap != null) PostSyncValue(postChangeMap) else null,
    )

    entry?.savedStateHandle?.set(
        "userChangeMap",
        if (userChangeMap != null) UserSyncValue(userChangeMap) else null,
    )

    popBackStack(route, inclusive = false)
}

@Composable
fun NavHostController.popBack(): () -> Unit {
    val (postChangeMap, _) = currentBackStackEntry?.savedStateHandle.getPostSync()
    val (userChangeMap, _) = currentBackStackEntry?.savedStateHandle.getUserSync()
    // The state values are read inside the lambda, so the maps sent are the ones current when it
    // is invoked, not when it was composed.
    return {
        popBack(postChangeMap.value?.changes, userChangeMap.value?.changes)
    }
}

@Composable
fun NavHostController.popBackToRoute(route: String): () -> Unit {
    val (postChangeMap, _) = currentBackStackEntry?.savedStateHandle.getPostSync()
    val (userChangeMap, _) = currentBackStackEntry?.savedStateHandle.getUserSync()
    return {
        popBackToRoute(route, postChangeMap.value?.changes, userChangeMap.value?.changes)
    }
}

fun NavHostController.cherryPopBackStack() {
    // For example, with home on top or with only one entry on the stack, nothing is popped.
    if (currentBackStackEntry?.destination?.route != "home" && previousBackStackEntry != null) {
        popBackStack()
    }
}
