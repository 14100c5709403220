/*
 * Loads more content once the pager's current page equals the list size, for example page 10 when
 * there are 10 items.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

suspend fun loadMoreIfLastPage(
    partyId: Long?,
    viewModel: PartyContentViewModel,
) {
    if (partyId != null && viewModel.pagerState.currentPage == (viewModel.contentList.size)) {
        viewModel.loadMoreContentList(partyId)
    }
}
