/*
 * Adapts a recent-sticker entry to the shared commit callback by forwarding its stickerId and
 * thumbnail.
 */
package com.pellavio.cherrypic.widgets.keyboard

import com.pellavio.cherrypic.models.room.directMessage.RecentSticker

internal class CommitRecentHandler(private val commitItem: (Long, String) -> Unit) : (RecentSticker) -> Unit {
    override fun invoke(sticker: RecentSticker) {
        commitItem(sticker.stickerId, sticker.thumbnail)
    }
}
