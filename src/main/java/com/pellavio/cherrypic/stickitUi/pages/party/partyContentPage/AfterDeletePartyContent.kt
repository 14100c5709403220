/*
 * Removes a deleted item from page state after scrolling the pager to page zero and running the
 * callback.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import androidx.compose.foundation.ExperimentalFoundationApi

import kotlinx.coroutines.Job

@OptIn(ExperimentalFoundationApi::class)
suspend fun PartyContentViewModel.afterDeletePartyContent(onDelete: () -> Unit, contentId: Long): Job? {
    pagerState.scrollToPage(0)
    onDelete()

    if (_firstContent.value?.contentId == contentId) {
        _firstContent.value = null
    }
    _contentList.removeIf { it.contentId == contentId }

    // Yields null and skips the reload when no party id is loaded.
    return _partyDetailValue.value?.partyId?.let {
        loadPartyAvailable(it)
    }
}
