/*
 * Appends a loaded page of guest book entries, in their given order, to the view model's backing
 * list when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.models.vo.user.GuestBookValue

class AppendGuestBooks(
    private val viewModel: GuestBookViewModel,
    private val responseBody: List<GuestBookValue>
) {
    operator fun invoke() = viewModel._guestBookList.addAll(responseBody)
}
