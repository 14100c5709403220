/*
 * Turns a key function of index and item into an index-only key lambda.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

class IndexedItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
