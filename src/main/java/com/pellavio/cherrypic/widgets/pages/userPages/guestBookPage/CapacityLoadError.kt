/*
 * Passes the message of a failed capacity response to the error callback and ignores its Int pair
 * payload.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.extensions.custom.ApiState

class CapacityLoadError(
    private val onError: (message: String) -> Unit,
    private val response: ApiState<Pair<Int, Int>>
) {
    operator fun invoke() = onError(response.message)
}
