/*
 * Passes the message of a follower-list ApiState response, unchanged, to the given error callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue

internal fun followersError(
    onError: (String) -> Unit,
    response: ApiState<List<FollowerUserValue>>
) {
    onError(response.message)
}
