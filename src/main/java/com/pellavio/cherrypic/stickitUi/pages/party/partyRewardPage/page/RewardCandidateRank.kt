/*
 * Gives an item's one-based position in viewModel.rewardCandidates, matched by user id, or null
 * when the item is not among them.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardCandidateContentValue
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel

// 파일 파트 함수: 사용자 랭킹 조회
internal class RewardCandidateRank(
    private val viewModel: PartyRewardViewModel,
    private val item: PartyRewardCandidateContentValue,
) : () -> Int? {
    override fun invoke(): Int? {
        val index = viewModel.rewardCandidates
            .indexOfFirst { candidate ->
                candidate.userId == item.user?.userId
            }
        // Example: a match at index 0 yields rank 1, and a miss (-1) yields null. If item.user is
        // null, the search looks for a candidate whose userId equals null.
        return if (index == -1) null else (index + 1)
    }
}
