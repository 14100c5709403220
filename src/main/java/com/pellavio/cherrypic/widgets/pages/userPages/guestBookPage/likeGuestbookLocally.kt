/*
 * Records an analytics event, then applies a like to the in-memory guest book list without any
 * network call.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.utils.snapshotStateList.updateData

internal suspend fun likeGuestbookLocally(
    model: GuestBookViewModel,
    guestbookId: Long,
) {
    model.amplitude.track("likey_guestbook")
    // Each entry whose guestbookId matches gets a copy with likeCount raised by one (4 becomes 5)
    // and isLiked set.
    updateData(
        model._guestBookList,

        predicate = {
            it.guestbookId == guestbookId
        },
        update = {
            it.copy(
                body = it.body?.copy(
                    likedByOwner = if (model.isEditMode.value) {
                        true
                    } else {
                        // Reached only with a non-null body, because the safe call skips the whole
                        // copy when body is null.
                        it.body.likedByOwner
                    },
                    likeCount = it.body.likeCount + 1,
                    isLiked = true,
                ),
            )
        },
    )
}
