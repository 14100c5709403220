/*
 * Takes a typed amount for one reward, clamps it, stores it in the list entry with the same rank,
 * and writes the cleaned value back into the text state.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel
import com.pellavio.cherrypic.utils.snapshotStateList.updateData

class RewardAmountChanged(
    private val rewardList: SnapshotStateList<PartyRewardItemModel>,
    private val amount: MutableState<String>,
    private val item: PartyRewardItemModel,
) : (String) -> Unit {

    override fun invoke(value: String) {
        // Empty or non-numeric input becomes null. Numbers are clamped to 0..1000000, so "2500000"
        // gives 1000000 and "-5" gives 0.
        val amountInt :Int? = value.toIntOrNull()?.coerceAtLeast(0)?.coerceAtMost(1000000)
        rewardList.updateData(
            predicate = {
                it.rank == item.rank
            },
            update = {
                it.copy(
                    amount = amountInt
                )
            }
        )
        // The field then shows the normalized text: "abc" becomes "" and "007" becomes "7".
        amount.value = amountInt?.toString().orEmpty()
    }

}
