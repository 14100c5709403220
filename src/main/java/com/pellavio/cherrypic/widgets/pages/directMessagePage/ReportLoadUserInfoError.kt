/*
 * Passes only the message of a failed user batch load to the caller's error callback, ignoring the
 * rest.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.user.UserBatchValue

suspend fun reportLoadUserInfoError(
    onError: (String) -> Unit,
    response: ApiState<List<UserBatchValue>>,
) {
    onError(response.message)
}
