/*
 * Wraps a key function that takes an index and an item, so a grid can get each key from the index
 * alone.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

private class ItemKeyProvider(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
