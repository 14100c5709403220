/*
 * Suspend effect body that requests the stickers used by one content item. It routes the result
 * through ApplyUsedStickerResult, which replaces what the two snapshot lists hold.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.models.vo.party.PartyContentValue
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PartyUsedStickerSourceValue
import kotlinx.coroutines.CoroutineScope

internal class LoadContentStickersEffect(
    private val viewModel: PartyContentViewModel,
    private val target: PartyContentValue,
    private val fixedStickerList: SnapshotStateList<String>,
    private val usedStickerList: SnapshotStateList<PartyUsedStickerSourceValue>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Requests by the content's id, and the same target supplies the ids to match; the scope
        // parameter is not used.
        viewModel.loadUsedStickerListByContentId(
            target.contentId,
            ApplyUsedStickerResult(fixedStickerList, target, usedStickerList),
        )
    }
}
