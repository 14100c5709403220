/*
 * Forwards edited content text for the fixed contentId to the view model.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

class EditPartyContentCallback(
    private val viewModel: PartyContentViewModel,
    private val contentId: Long,
    private val showEditContentPopup: (Long?) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // If the view model runs this callback, it calls showEditContentPopup with null.
        viewModel.editPartyContent(contentId, it, ShowEditContentPopupAfterEdit(showEditContentPopup))
    }
}
