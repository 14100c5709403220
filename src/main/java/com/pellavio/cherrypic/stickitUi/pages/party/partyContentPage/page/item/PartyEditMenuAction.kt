package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import com.pellavio.cherrypic.models.vo.party.PartyDetailValue

/**
 * Closes the party menu and starts editing when the edit choice is confirmed.
 */
internal class PartyEditMenuAction(
    private val showPartyMenu: (Boolean) -> Unit,
    private val editParty: (Long) -> Unit,
    private val partyDetailValue: PartyDetailValue
) : (Boolean) -> Unit {
    /**
     * Runs only when confirm is true; a false value does nothing.
     */
    override fun invoke(confirm: Boolean) {
        if (confirm) {
            // The menu is closed before editParty runs with the party's id.
            showPartyMenu(false)
            editParty(partyDetailValue.partyId)
        }
    }
}
