/*
 * Adapts showEditPartyPopup into a no-argument action that passes null.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

class ShowEditPartyPopupAction(private val showEditPartyPopup: (Long?) -> Unit) : () -> Unit {
    override fun invoke() = showEditPartyPopup(null)
}
