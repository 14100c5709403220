/*
 * Appends the response's users after those already loaded; a null data payload adds nothing.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue

internal fun HomeFollowViewModel.loadMoreFollowingUsersAdded(
    response: ApiState<List<FollowingUserValue>>
) = _followingUserList.addAll(response.data.orEmpty())
