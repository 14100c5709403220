/*
 * Passes the message of a failed first user search load to the caller's error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.user.LimitedListSearchUserValue
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.initLoadSearchedUsersError(
    onError: (String) -> Unit, response: ApiState<List<LimitedListSearchUserValue>>)
{
    // onError is not suspending, so it runs to completion before this function returns.
    onError(response.message)
}
