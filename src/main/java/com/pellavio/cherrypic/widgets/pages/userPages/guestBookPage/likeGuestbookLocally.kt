package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.utils.snapshotStateList.updateData

/**
 * Tracks the event, then updates the entry matching guestbookId; an entry with a null body stays
 * unchanged.
 */
private suspend fun likeGuestbookLocally(
    model: GuestBookViewModel,
    guestbookId: Long,
) {
    model.amplitude.track("likey_guestbook")
    updateData(
        model._guestBookList,

        findTarget = {
            it.guestbookId == guestbookId
        },
        onUpdated = {
            it.copy(
                body = it.body?.copy(
                    likedByOwner = if (model.isEditMode().value) {
                        true
                    } else {
                        // Outside edit mode the existing owner flag is kept.
                        it.body.likedByOwner
                    },
                    likeCount = it.body.likeCount + 1,
                    liked = true,
                ),
            )
        },
    )
}
