/*
 * Function object that reports a party through the view model when logged in, and otherwise calls
 * navigateToAccounts without reporting.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

internal class ReportParty(
    val viewModel: PartyContentViewModel,
    val navigateToAccounts: () -> Unit,
) : (Long) -> Unit {
    override fun invoke(partyId: Long) {
        if (!viewModel.isLogin()) {
            navigateToAccounts()
        } else {
            viewModel.reportParty(partyId)
        }
    }
}
