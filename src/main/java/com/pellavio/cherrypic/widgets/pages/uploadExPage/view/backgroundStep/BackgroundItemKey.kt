/*
 * Produces a row key by passing an index and the list item stored there to the key function.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

private class BackgroundItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any =
        key(index, items.get(index))
}
