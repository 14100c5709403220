/*
 * Gets the key for an index by passing that index and its item to the supplied key function; the
 * index must be in range.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

internal class IndexedItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
