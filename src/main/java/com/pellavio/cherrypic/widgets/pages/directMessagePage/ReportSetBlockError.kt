/*
 * Passes only a failed block request's message to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun reportSetBlockError(
    onError: (String) -> Unit,
    response: ApiState<Unit>,
) {
    onError(response.message)
}
