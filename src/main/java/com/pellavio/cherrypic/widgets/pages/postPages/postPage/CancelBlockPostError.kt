/*
 * Forwards the response's message unchanged to the given error callback, doing nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun cancelBlockPostError(onError: (String) -> Unit, response: ApiState<Unit>) {
    onError(response.message)
}
