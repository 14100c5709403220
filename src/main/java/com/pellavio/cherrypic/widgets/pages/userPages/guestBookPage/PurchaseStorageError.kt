/*
 * Forwards the message of a failed storage purchase response to the error callback and leaves its
 * Int payload unused.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.extensions.custom.ApiState

class PurchaseStorageError(
    private val onError: (message: String) -> Unit,
    private val response: ApiState<Int>
) {
    operator fun invoke() = onError(response.message)
}
