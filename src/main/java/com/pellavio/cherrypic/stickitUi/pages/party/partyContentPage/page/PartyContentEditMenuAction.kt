/*
 * Click handler for a menu entry: when called with true, it closes the party menu and then asks to
 * edit the held content by its id.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import com.pellavio.cherrypic.models.vo.party.PartyContentValue

private class PartyContentEditMenuAction(
    private val showPartyMenu: (Boolean) -> Unit,
    private val editPartyContent: (contentId: Long) -> Unit,
    private val partyContentValue: PartyContentValue,
) : Function1<Boolean, Unit> {
    override fun invoke(menuShow: Boolean) {
        // A false argument does nothing.
        if (menuShow) {
            showPartyMenu(false)
            editPartyContent(partyContentValue.contentId)
        }
    }
}
