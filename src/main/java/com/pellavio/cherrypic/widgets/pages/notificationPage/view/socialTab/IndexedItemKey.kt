/*
 * Builds a lazy-list key by passing an index and the item at that index to the key function.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab

class IndexedItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
