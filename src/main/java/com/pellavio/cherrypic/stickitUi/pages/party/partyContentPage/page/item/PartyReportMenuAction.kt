package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import com.pellavio.cherrypic.models.vo.party.PartyDetailValue

/**
 * Closes the party menu and reports the party when the report choice is confirmed.
 */
internal class PartyReportMenuAction(
    private val showPartyMenu: (Boolean) -> Unit,
    private val reportParty: (Long) -> Unit,
    private val partyDetailValue: PartyDetailValue
) : (Boolean) -> Unit {
    /**
     * Runs only when confirm is true; a false value does nothing.
     */
    override fun invoke(confirm: Boolean) {
        if (confirm) {
            // The menu is closed before reportParty runs with the party's id.
            showPartyMenu(false)
            reportParty(partyDetailValue.partyId)
        }
    }
}
