/*
 * Starts the ranking load only when a party id is known.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

suspend fun loadRankingIfPartyKnown(
    partyId: Long?,
    viewModel: PartyContentViewModel,
) {
    if (partyId != null) {
        viewModel.initLoadRanking(partyId)
    }
}
