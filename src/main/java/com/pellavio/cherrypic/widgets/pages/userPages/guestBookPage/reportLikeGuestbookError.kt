/*
 * Passes the failed like response's message to the error callback; nothing else changes here.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.extensions.custom.ApiState

private suspend fun reportLikeGuestbookError(
    onError: (
        String,
    ) -> Unit,
    response: ApiState<Unit>,
) {
    onError(
        response.message,
    )
}
