package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.party.PartyContentValue

fun PartyContentViewModel.applyContentList(
    response: ApiState<List<PartyContentValue>>,
    contentId: Long?,
) {
    // Clears the list even when the response has no data. Prev and last ids come from the
    // unfiltered data, so they can match the excluded content.
    _contentList.clear()
    response.data?.let { data ->
        _contentPrevIndex.value = data.firstOrNull()?.contentId
        _contentLastIndex.value = data.lastOrNull()?.contentId
        // The given content is shown separately, so it is left out of the list
        _contentList.addAll(data.filterNot { it.contentId == contentId })
        _hasNext.value = true
    }
}
