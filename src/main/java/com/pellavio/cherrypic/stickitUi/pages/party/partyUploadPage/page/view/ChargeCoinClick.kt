/*
 * Wraps navigateToChargeCoin as a click handler that calls it only when hasMoreBalanceThanReward
 * is false.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

class ChargeCoinClick(
    private val hasMoreBalanceThanReward: Boolean,
    private val navigateToChargeCoin: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (hasMoreBalanceThanReward.not()) {
            navigateToChargeCoin()
        }
    }
}
