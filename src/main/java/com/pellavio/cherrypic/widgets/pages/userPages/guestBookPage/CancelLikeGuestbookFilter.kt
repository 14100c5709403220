/*
 * Predicate matching a guest book entry only when its guestbookId equals the id given at
 * construction.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.models.vo.user.GuestBookValue

internal class CancelLikeGuestbookFilter(private val guestbookId: Long) : (GuestBookValue) -> Boolean {
    override fun invoke(guestbookValue: GuestBookValue): Boolean {
        return guestbookValue.guestbookId == guestbookId
    }
}
