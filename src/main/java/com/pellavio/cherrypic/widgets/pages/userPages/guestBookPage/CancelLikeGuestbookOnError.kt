/*
 * Holds an error callback and an ApiState response, and invokeSuspend passes the response's
 * message to that callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.extensions.custom.ApiState

internal class CancelLikeGuestbookOnError(
    private val onError: (String) -> Unit,
    private val response: ApiState<Unit>
) {
    fun invokeSuspend() {
        onError(response.message)
    }
}
