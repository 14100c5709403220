/*
 * Handles a delete tap on a party id, and checks login first.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

class DeletePartyClick(
    private val viewModel: PartyContentViewModel,
    private val navigateToAccounts: () -> Unit,
    private val showDeletePartyDialog: (Long) -> Unit,
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        // When logged out, the id is dropped and no dialog opens.
        if (!viewModel.isLogin()) {
            navigateToAccounts()
        } else {
            showDeletePartyDialog(it)
        }
    }
}
