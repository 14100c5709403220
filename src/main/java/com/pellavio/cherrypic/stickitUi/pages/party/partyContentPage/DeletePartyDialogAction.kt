/*
 * Resets the delete-party dialog state by passing null instead of a party id.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

internal class DeletePartyDialogAction(
    private val showDeletePartyDialog: (id: Long?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showDeletePartyDialog(null)
    }
}
