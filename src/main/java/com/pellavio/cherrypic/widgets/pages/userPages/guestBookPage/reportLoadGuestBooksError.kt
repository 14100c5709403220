/*
 * Reports the load failure's message, then resets paging state so no further page is signalled.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.user.GuestBookValue

private suspend fun reportLoadGuestBooksError(
    onError: (String) -> Unit,
    response: ApiState<List<GuestBookValue>>,
    model: GuestBookViewModel,
) {
    onError(
        response.message,
    )
    // The cursor is cleared and hasMore is set false together, leaving neither pointing at a next
    // page.
    model.lastIndex.value = null
    model.hasMore.value = false
}
