/*
 * Swaps the list contents for the response and returns addAll's result, so an empty response
 * yields false.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.models.vo.user.GuestBookValue

internal suspend fun replaceGuestBookList(
    model: GuestBookViewModel,
    responseBody: List<GuestBookValue>,
): Boolean {
    model._guestBookList.clear()
    return model._guestBookList.addAll(
        responseBody,
    )
}
