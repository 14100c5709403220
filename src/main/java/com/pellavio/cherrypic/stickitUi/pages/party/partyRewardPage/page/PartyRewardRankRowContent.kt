/*
 * Lists one reward row per reward value of the party detail, ranked from 1 by position. Each row
 * is clickable through PartyRewardCandidateToggle and enabled according to the view model's reward
 * period.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import androidx.compose.foundation.lazy.LazyListScope

import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel

internal fun LazyListScope.PartyRewardRankRowContent(
    viewModel: PartyRewardViewModel,
) {
    val items = viewModel.partyDetailValue.value?.rewardValue ?: emptyList()

    items(
        count = items.size,
        contentType = PartyRewardItemContentType(items),
    ) { index ->
        val item = items[index]
        // getOrNull gives null past the end instead of throwing; for example, index 2 with only
        // two rankings falls through to the next source.
        val ranking = viewModel.partyRankingList.getOrNull(index)
        // Ranked user first, then the reward's own user, then the selected candidate at this slot.
        val user = ranking?.user ?: item.user ?: viewModel.rewardCandidates.getOrNull(index)
        RewardUserView(
            rank = index + 1,
            user = user,
            onClick = PartyRewardCandidateToggle(
                viewModel = viewModel,
                item = item,
                user = user,
            ),
            available = viewModel.isRewardPeriod
        )
    }
}
