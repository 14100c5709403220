/*
 * Starts page loading from whichever ids are set, with the content step running before the list
 * step.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

suspend fun loadInitialContent(
    contentId: Long?,
    partyId: Long?,
    viewModel: PartyContentViewModel,
    popBack: () -> Unit,
) {
    if (contentId != null) {
        viewModel.initLoadFirstContent(partyId, contentId, PopBackAction(popBack))
    }
    // The list load also receives contentId, which may still be null here.
    if (partyId != null) {
        viewModel.initLoadContentList(partyId, contentId)
    }
}
