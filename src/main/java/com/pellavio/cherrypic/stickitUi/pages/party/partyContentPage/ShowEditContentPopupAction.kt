/*
 * Calls showEditContentPopup with null and takes no argument of its own.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

class ShowEditContentPopupAction(private val showEditContentPopup: (Long?) -> Unit) : () -> Unit {
    override fun invoke() = showEditContentPopup(null)
}
