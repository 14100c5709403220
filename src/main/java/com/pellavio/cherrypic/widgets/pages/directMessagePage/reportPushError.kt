/*
 * Hands the response message to onError without changing any view model state.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.extensions.custom.ApiState

private fun DirectMessageViewModel.reportPushError(
    onError: (String) -> Unit,
    response: ApiState<Unit>,
) {
    onError(response.message)
}
