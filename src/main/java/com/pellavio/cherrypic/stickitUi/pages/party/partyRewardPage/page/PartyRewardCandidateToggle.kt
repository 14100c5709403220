/*
 * Click action for a reward slot that asks the view model to toggle a participant as a reward
 * candidate.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import com.pellavio.cherrypic.models.vo.party.PartyParticipantValue
import com.pellavio.cherrypic.models.vo.party.PartyRewardValue
import com.pellavio.cherrypic.repositories.repo.EStatusParty
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel

internal class PartyRewardCandidateToggle(
    private val viewModel: PartyRewardViewModel,
    private val item: PartyRewardValue,
    private val user: PartyParticipantValue?,
) : () -> Unit {
    override fun invoke() {
        // Toggling works only while rewards are awaited and this slot has no user yet; a null user
        // does nothing.
        if (viewModel.partyDetailValue.value?.status == EStatusParty.WAIT_REWARD && item.user == null) {
            user?.let { viewModel.toggleRewardCandidate(it) }
        }
    }
}
