/*
 * Passes the message of a failed single user value load to the caller's error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.user.UserValue
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadLimitedUserValueError(
    onError: (String) -> Unit, response: ApiState<UserValue>)
{
    // Only response.message is read here.
    onError(response.message)
}
