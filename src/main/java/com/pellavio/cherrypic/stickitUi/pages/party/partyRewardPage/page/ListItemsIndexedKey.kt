/*
 * Wraps a key function of index and candidate item so callers pass only an index; the item is read
 * from the list on every call.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardCandidateContentValue

// 파일 파트 함수: 콘텐츠 아이템 키
private class ListItemsIndexedKey(
    private val key: (index: Int, item: PartyRewardCandidateContentValue) -> Any,
    private val items: List<PartyRewardCandidateContentValue>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
