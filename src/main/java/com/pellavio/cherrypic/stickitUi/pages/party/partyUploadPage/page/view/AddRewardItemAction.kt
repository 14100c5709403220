/*
 * Appends a new reward rank to a shared Compose state list when invoked, or shows a short toast
 * once the list is full.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel

class AddRewardItemAction(
    private val rewardList: SnapshotStateList<PartyRewardItemModel>,
    private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // At most five reward ranks can be added
        if (rewardList.size < 5)
            // Rank comes from the size before the add, so with two items the new entry gets rank
            // 3, starting at amount 0.
            rewardList.add(
                PartyRewardItemModel(
                    rank = rewardList.size + 1,
                    amount = 0
                )
            )
        else
            Toast.makeText(
                context,
                R.string.party_upload_information_reward_overflow,
                Toast.LENGTH_SHORT
            ).show()
    }
}
