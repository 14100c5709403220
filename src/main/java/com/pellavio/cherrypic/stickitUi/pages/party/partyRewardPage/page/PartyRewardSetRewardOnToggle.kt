/*
 * Confirm-dialog callback that runs setReward only when passed true; false does nothing.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

private class PartyRewardSetRewardOnToggle(
    private val setReward: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(showConfirmDialog: Boolean) {
        if (showConfirmDialog) {
            setReward()
        }
    }
}
