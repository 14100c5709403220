/*
 * Passes the message carried by a following-user ApiState response to the error callback when
 * invoked.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue

internal class ReportUserListError(
    private val onError: (String) -> Unit,
    private val response: ApiState<List<FollowingUserValue>>,
) {
    suspend operator fun invoke() {
        onError(response.message)
    }
}
