/*
 * Click handler for a menu entry: when called with true, it closes the party menu and then asks to
 * delete the held content by its id.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import com.pellavio.cherrypic.models.vo.party.PartyContentValue

private class PartyContentDeleteMenuAction(
    private val showPartyMenu: (Boolean) -> Unit,
    private val deletePartyContent: (contentId: Long) -> Unit,
    private val partyContentValue: PartyContentValue,
) : Function1<Boolean, Unit> {
    override fun invoke(menuShow: Boolean) {
        // A false argument does nothing.
        if (menuShow) {
            showPartyMenu(false)
            deletePartyContent(partyContentValue.contentId)
        }
    }
}
