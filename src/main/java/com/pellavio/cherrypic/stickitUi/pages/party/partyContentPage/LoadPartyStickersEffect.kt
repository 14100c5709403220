/*
 * Suspend effect that requests the stickers used by a party and hands the result to
 * ApplyPartyStickerResult, which appends the matches to the shared snapshot lists.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.models.vo.party.PartyDetailValue
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PartyUsedStickerSourceValue
import kotlinx.coroutines.CoroutineScope

internal class LoadPartyStickersEffect(
    private val viewModel: PartyContentViewModel,
    private val target: PartyDetailValue,
    private val fixedStickerList: SnapshotStateList<String>,
    private val usedStickerList: SnapshotStateList<PartyUsedStickerSourceValue>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Because ApplyPartyStickerResult does not clear the lists, running this effect again on
        // the same lists adds the matches a second time.
        viewModel.loadUsedStickerListByParty(
            target.partyId,
            ApplyPartyStickerResult(
                fixedStickerList,
                target,
                usedStickerList,
            ),
        )
    }
}
