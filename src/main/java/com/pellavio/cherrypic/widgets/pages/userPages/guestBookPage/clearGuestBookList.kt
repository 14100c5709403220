/*
 * Empties the view model's guest book list in place, dropping every entry.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

internal suspend fun clearGuestBookList(model: GuestBookViewModel) {
    model._guestBookList.clear()
}
