/*
 * Turns a key function of index and order-by item into a function of index alone, reading the item
 * from the array on each call.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyContentOrderBy

// 파일 파트 함수: 정렬 아이템 키
private class ItemsIndexedKey(
    private val key: (index: Int, item: PartyContentOrderBy) -> Any,
    private val items: Array<PartyContentOrderBy>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
