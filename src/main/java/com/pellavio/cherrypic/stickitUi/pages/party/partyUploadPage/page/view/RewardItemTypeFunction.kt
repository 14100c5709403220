package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel

/**
 * Index-to-content-type function for reward rows; every row yields null.
 */
class RewardItemTypeFunction(
    private val items: List<PartyRewardItemModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read but reward rows share no content type.
        items[index]
        // Null puts all reward rows under one shared default content type.
        return null
    }
}
