/*
 * Forwards the message of a failed report response to the error callback, since its Unit payload
 * carries nothing.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.extensions.custom.ApiState

class ReportError(
    private val onError: (message: String) -> Unit,
    private val response: ApiState<Unit>
) {
    operator fun invoke() = onError(response.message)
}
