/*
 * Drops the last reward rank from the shared list when invoked; the emptiness check keeps
 * removeLast from throwing on an empty list.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel

class RemoveLastRewardAction(private val rewardList: SnapshotStateList<PartyRewardItemModel>) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (rewardList.isNotEmpty()) rewardList.removeLast()
    }
}
