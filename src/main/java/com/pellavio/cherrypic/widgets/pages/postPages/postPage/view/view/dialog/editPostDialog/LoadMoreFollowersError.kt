/*
 * Passes the message of a failed load of more followers to the caller's error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadMoreFollowersError(
    onError: (String) -> Unit, response: ApiState<List<FollowerUserValue>>
)
{
    // Only response.message is read here, and onError receives it unchanged.
    onError(response.message)
}
