/*
 * Forwards edited party text for the fixed partyId to the view model.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

class EditPartyCallback(
    private val viewModel: PartyContentViewModel,
    private val partyId: Long,
    private val showEditPartyPopup: (Long?) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The callback passed here calls showEditPartyPopup with null when it is run.
        viewModel.editParty(partyId, it, ShowEditPartyPopupAfterEdit(showEditPartyPopup))
    }
}
