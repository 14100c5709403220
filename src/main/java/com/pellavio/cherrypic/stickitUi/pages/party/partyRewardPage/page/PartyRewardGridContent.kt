/*
 * Fills a lazy grid with one candidate cell per entry of the view model's content list, showing
 * its thumbnail, like count, user and block flag. Each cell's rank comes from a derived state over
 * the candidates, and taps go through RewardCandidateClick together with the shared select-mode
 * state.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel

internal fun LazyGridScope.PartyRewardGridContent(
    viewModel: PartyRewardViewModel,
    selectModeVisibility: State<Boolean>,
) {
    val items = viewModel.contentList
    // The content type is always null, so all cells count as one type when reused.
    items(
        count = items.size,
        contentType = PartyRewardItemContentType(items)
    ) {
        val item = items[it]
        // Keyed on rewardCandidates and item so the derived rank is rebuilt when either changes;
        // derivedStateOf then recomputes it from the state it reads.
        val rank = remember(viewModel.rewardCandidates, item) {
            derivedStateOf(RewardCandidateRank(viewModel, item))
        }

        PartyRewardCandidateItem(
            modifier = Modifier.fillMaxWidth(),
            partyThumbnail = item.contentThumbnail,
            likeCount = item.likeCount,
            user = item.user,
            selectMode = selectModeVisibility,
            rank = rank.value,
            select = RewardCandidateClick(viewModel, selectModeVisibility, item),
            isBlock = item.isBlock,
        )
    }
}
