/*
 * Hands the response's message to the error callback unchanged, with nothing else done.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun blockPostError(
    onError: (String) -> Unit,
    response: ApiState<Unit>
) {
    onError(response.message)
}
