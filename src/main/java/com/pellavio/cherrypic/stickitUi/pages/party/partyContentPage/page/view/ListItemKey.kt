/*
 * List version of the key adapter: passes the index and items[index] to key and returns its
 * result.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.view

internal class ListItemKey(private val key: (index: Int, item: Any?) -> Any, private val items: List<Any?>) : ((Int) -> Any) {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
