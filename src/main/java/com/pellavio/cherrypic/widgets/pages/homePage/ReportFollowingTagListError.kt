/*
 * Hands an ApiState<Unit> response's message to the supplied error callback without checking its
 * state; followingTagListError delegates to reportFollowingTagListError unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState

internal suspend fun reportFollowingTagListError(onError: (message: String) -> Unit, response: ApiState<Unit>) {
    onError(response.message)
}

internal suspend fun followingTagListError(onError: (message: String) -> Unit, response: ApiState<Unit>) = reportFollowingTagListError(onError, response)
