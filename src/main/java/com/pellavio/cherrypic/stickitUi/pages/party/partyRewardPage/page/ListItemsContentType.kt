package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardCandidateContentValue

// 파일 파트 함수: 콘텐츠 아이템 타입 (항상 null)
private class ListItemsContentType(
    private val items: List<PartyRewardCandidateContentValue>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read fails fast on a bad index; null means all rows share one content type.
        items[index]
        return null
    }
}
