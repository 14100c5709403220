/*
 * Stores a response's data as the first content, then scrolls the pager to page 1 only when a
 * party id is given.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.party.PartyContentValue

suspend fun PartyContentViewModel.applyFirstContent(
    response: ApiState<PartyContentValue?>,
    partyId: Long?,
) {
    val firstContent = response.data
    _firstContent.value = firstContent

    if (partyId != null) {
        pagerState.scrollToPage(1)
    }
}
