/*
 * A single shared reward-list callback that accepts any list, including an empty one, and does
 * nothing with it.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel

internal object EditRewardViewPreviewRewardsLambda :
    (List<PartyRewardItemModel>) -> Unit {
    override fun invoke(
        it: List<PartyRewardItemModel>
    ) {
        // Preview only: reward changes are ignored
    }
}
