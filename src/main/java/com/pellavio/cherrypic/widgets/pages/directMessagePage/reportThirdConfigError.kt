/*
 * Passes the ApiState's message to the error callback; no other field is read.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.extensions.custom.ApiState

fun reportThirdConfigError(
    state: ApiState<Boolean>,
    onError: (String) -> Unit
) {
    onError(state.message)
}
