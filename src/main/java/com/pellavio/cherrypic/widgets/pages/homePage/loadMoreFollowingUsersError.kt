/*
 * Hands the response's message to the given error callback; the user list is left as is.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue

internal fun loadMoreFollowingUsersError(
    onError: (String) -> Unit,
    response: ApiState<List<FollowingUserValue>>
) = onError(response.message)
