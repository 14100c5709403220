/*
 * Builds lazy-list item keys by passing each index and its item to key.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

private class PartyRewardItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
