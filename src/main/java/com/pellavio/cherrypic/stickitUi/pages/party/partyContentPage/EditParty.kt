/*
 * Function object that shows the edit-party popup for a party id when the user is logged in;
 * otherwise navigateToAccounts runs and no popup appears.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

internal class EditParty(
    val viewModel: PartyContentViewModel,
    val navigateToAccounts: () -> Unit,
    val showEditPartyPopup: (Long) -> Unit,
) : (Long) -> Unit {
    override fun invoke(partyId: Long) {
        if (!viewModel.isLogin()) {
            navigateToAccounts()
        } else {
            showEditPartyPopup(partyId)
        }
    }
}
