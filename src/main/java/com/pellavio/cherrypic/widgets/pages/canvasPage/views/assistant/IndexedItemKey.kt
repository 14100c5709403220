/*
 * Computes a key for an index by passing both the index and items[index] to key.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

private class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
