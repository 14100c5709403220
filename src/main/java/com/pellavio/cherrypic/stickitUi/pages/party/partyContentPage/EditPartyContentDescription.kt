/*
 * Sets one content item's description in local state only, then calls onSuccess; no request is
 * sent here.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import com.pellavio.cherrypic.utils.snapshotStateList.updateData

fun PartyContentViewModel.editPartyContentDescription(
    onSuccess: () -> Unit,
    contentId: Long,
    description: String
) {
    // The first item is held apart from the list, so it needs its own update.
    if (_firstContent.value?.contentId == contentId) {
        _firstContent.value = _firstContent.value?.copy(contentDescription = description)
    }

    _contentList.updateData({ it.contentId == contentId }) {
        it.copy(contentDescription = description)
    }
    onSuccess()
}
