/*
 * Click handler for a reward candidate that toggles the candidate's user in the view model's
 * selection, but only while the party is waiting for rewards and select mode is shown.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import androidx.compose.runtime.State

import com.pellavio.cherrypic.repositories.repo.EStatusParty
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardCandidateContentValue
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel

// 파일 파트 함수: 후보자 선택 토글
internal class RewardCandidateClick(
    private val viewModel: PartyRewardViewModel,
    private val selectModeVisibility: State<Boolean>,
    private val item: PartyRewardCandidateContentValue,
) : () -> Unit {
    override fun invoke() {
        // A null party detail makes this comparison false, so clicks are ignored until the detail
        // is loaded.
        val isWaitRewardStatus = viewModel.partyDetailValue.value?.status == EStatusParty.WAIT_REWARD
        if (!isWaitRewardStatus || !selectModeVisibility.value) return
        viewModel.toggleRewardCandidate(item.user)
    }
}
