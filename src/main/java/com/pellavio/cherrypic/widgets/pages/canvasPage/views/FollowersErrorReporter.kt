/*
 * Holds an ApiState response carrying a list of followers, but invoking it reports only the
 * response's message string through onError.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue

internal class FollowersErrorReporter(
    private val onError: (String) -> Unit,
    private val response: ApiState<List<FollowerUserValue>>,
) {

    suspend operator fun invoke() {
        onError(response.message)
    }
}
