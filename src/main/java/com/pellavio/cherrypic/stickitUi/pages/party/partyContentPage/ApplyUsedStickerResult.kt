/*
 * Does the same id matching as the party variant, but for a single content item: both lists are
 * cleared and then refilled, so each call replaces the previous result instead of adding to it.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.models.vo.party.PartyContentValue
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PartyUsedStickerSourceValue

internal class ApplyUsedStickerResult(
    private val fixedStickerList: SnapshotStateList<String>,
    private val target: PartyContentValue,
    private val usedStickerList: SnapshotStateList<PartyUsedStickerSourceValue>,
) : (List<PartyUsedStickerSourceValue>) -> Unit {
    override fun invoke(result: List<PartyUsedStickerSourceValue>) {
        // Clearing first keeps repeated loads from duplicating thumbnails, and ids with no match
        // in the result leave nothing behind.
        fixedStickerList.clear()
        fixedStickerList.addAll(
            target.fixedStickerList.mapNotNull { id ->
                result.find { it.itemId == id }?.thumbnail
            },
        )

        usedStickerList.clear()
        usedStickerList.addAll(
            target.usedStickerList.mapNotNull { id ->
                result.find { it.itemId == id }
            },
        )
    }
}
