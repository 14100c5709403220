/*
 * Wraps a no-argument callback that asks the view model to load more content for the party id
 * fixed at construction.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.view

import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel

private class LoadMoreAction(private val viewModel: PartyContentViewModel, private val partyId: Long) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreContentList(partyId)
    }
}
