/*
 * Passes the message from the ApiState response to onError as it is; the follower list inside the
 * response is ignored.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue

suspend fun UserPageViewModel.onFollowersError(
    onError: (String) -> Unit,
    response: ApiState<List<FollowerUserValue>>
) {
    onError(response.message)
}
