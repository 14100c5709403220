/*
 * Turns an (index, item) key function into an index-only one by looking up items[index].
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.view

internal class ArrayItemKey(private val key: (index: Int, item: Any?) -> Any, private val items: Array<Any?>) : ((Int) -> Any) {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
