/*
 * Passed to editParty, and when invoked it calls showEditPartyPopup with null.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

class ShowEditPartyPopupAfterEdit(
    private val showEditPartyPopup: (Long?) -> Unit,
) : () -> Unit {
    override fun invoke() { showEditPartyPopup(null) }
}
