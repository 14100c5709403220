/*
 * Adapts a cabinet product item to the shared commit callback by forwarding its itemId and
 * thumbnail.
 */
package com.pellavio.cherrypic.widgets.keyboard

import com.pellavio.cherrypic.models.vo.CabinetProductItemValue

internal class CommitStickerHandler(private val commitItem: (Long, String) -> Unit) : (CabinetProductItemValue) -> Unit {
    override fun invoke(item: CabinetProductItemValue) {
        commitItem(item.itemId, item.thumbnail)
    }
}
