/*
 * Asks the view model to delete the given party, with DeletePartySuccess as the callback that pops
 * back.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

internal class DeletePartyAction(
    private val viewModel: PartyContentViewModel,
    private val partyId: Long,
    private val popBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.deleteParty(partyId, DeletePartySuccess(popBack))
    }
}
