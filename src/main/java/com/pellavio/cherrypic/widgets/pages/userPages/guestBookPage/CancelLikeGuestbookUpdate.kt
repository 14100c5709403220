/*
 * Applies the cancel-like change to the view model's _guestBookList by handing updateData a filter
 * for guestbookId and a transform built from the same view model.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.models.vo.user.GuestBookValue
import com.pellavio.cherrypic.utils.snapshotStateList.updateData

internal class CancelLikeGuestbookUpdate(
    private val viewModel: GuestBookViewModel,
    private val guestbookId: Long
) {
    fun invokeSuspend() {
        updateData<GuestBookValue>(
            viewModel._guestBookList,
            CancelLikeGuestbookFilter(guestbookId),
            CancelLikeGuestbookTransform(viewModel)
        )
    }
}
