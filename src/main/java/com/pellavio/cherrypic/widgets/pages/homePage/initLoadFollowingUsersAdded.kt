/*
 * Appends the response's users to the backing user list; a null data payload adds nothing.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue

internal fun HomeFollowViewModel.initLoadFollowingUsersAdded(
    response: ApiState<List<FollowingUserValue>>
) = _followingUserList.addAll(response.data.orEmpty())
