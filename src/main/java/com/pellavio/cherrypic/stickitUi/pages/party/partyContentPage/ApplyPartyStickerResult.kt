/*
 * Receives the stickers loaded for a party and appends the matching ones to two Compose snapshot
 * lists, without clearing what those lists already hold.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.models.vo.party.PartyDetailValue
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PartyUsedStickerSourceValue

internal class ApplyPartyStickerResult(
    private val fixedStickerList: SnapshotStateList<String>,
    private val target: PartyDetailValue,
    private val usedStickerList: SnapshotStateList<PartyUsedStickerSourceValue>,
) : (List<PartyUsedStickerSourceValue>) -> Unit {
    override fun invoke(result: List<PartyUsedStickerSourceValue>) {
        // Walks the target's ids in order and takes the first result with that itemId, skipping
        // ids with no match; e.g. ids [3, 7] with results for items 7 and 5 add only item 7's
        // thumbnail.
        fixedStickerList.addAll(
            target.fixedStickerList.mapNotNull { id ->
                result.find { it.itemId == id }?.thumbnail
            },
        )

        usedStickerList.addAll(
            target.usedStickerList.mapNotNull { id ->
                result.find { it.itemId == id }
            },
        )
    }
}
