/*
 * Confirms a reward list by handing the whole list to the view model's setRewards, then putting
 * the shared mode back to INFORMATION.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel
import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.PartyUploadViewModel

internal class RewardsConfirmAction(
    private val viewModel: PartyUploadViewModel,
    private val mode: MutableState<PartyUploadMode>
) : (List<PartyRewardItemModel>) -> Unit {
    override fun invoke(rewardList: List<PartyRewardItemModel>) {
        viewModel.setRewards(rewardList)
        // The mode changes only after setRewards returns, so if that call throws, the reward
        // screen stays open.
        mode.value = PartyUploadMode.INFORMATION
    }
}
