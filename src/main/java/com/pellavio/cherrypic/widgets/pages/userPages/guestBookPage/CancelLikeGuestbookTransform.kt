/*
 * Maps a guest book entry to a copy with its like withdrawn. The view model's edit-mode flag is
 * read on each call, so the result follows the mode at that moment.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.models.vo.user.GuestBookBodyValue
import com.pellavio.cherrypic.models.vo.user.GuestBookValue

internal class CancelLikeGuestbookTransform(private val viewModel: GuestBookViewModel) : (GuestBookValue) -> GuestBookValue {
    /**
     * A null body stays null. Otherwise a likeCount of 3 becomes 2 and isLiked becomes false.
     */
    override fun invoke(guestbookValue: GuestBookValue): GuestBookValue {
        // Drops one like; in edit mode the owner's own like is cleared as well
        return guestbookValue.copy(
            body = guestbookValue.body?.copy(
                likedByOwner = if (viewModel.isEditMode.value) false else guestbookValue.body.likedByOwner,
                likeCount = guestbookValue.body.likeCount - 1,
                isLiked = false
            )
        )
    }
}
