/*
 * Passes the failed response's message to the caller's onError callback; no state is changed.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.extensions.custom.ApiState

private fun DirectMessageViewModel.reportFollowingOnlyError(
    onError: (String) -> Unit,
    response: ApiState<Unit>,
) {
    onError(response.message)
}
