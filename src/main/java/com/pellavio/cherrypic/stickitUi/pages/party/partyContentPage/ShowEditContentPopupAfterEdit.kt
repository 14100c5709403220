/*
 * Passed to editPartyContent, and when run it calls showEditContentPopup with null.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

class ShowEditContentPopupAfterEdit(
    private val showEditContentPopup: (Long?) -> Unit,
) : () -> Unit {
    override fun invoke() { showEditContentPopup(null) }
}
