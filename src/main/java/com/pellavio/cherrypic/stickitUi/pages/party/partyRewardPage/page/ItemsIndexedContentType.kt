package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyContentOrderBy

// 파일 파트 함수: 정렬 아이템 타입 (항상 null)
private class ItemsIndexedContentType(
    private val items: Array<PartyContentOrderBy>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item keeps an out-of-range index failing here; every row shares the null
        // content type.
        items[index]
        return null
    }
}
