/*
 * Turns a key function of index and item into one of index alone by first looking the item up in
 * items, so index must be in range.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel

class RewardItemKeyFunction(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<PartyRewardItemModel>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
