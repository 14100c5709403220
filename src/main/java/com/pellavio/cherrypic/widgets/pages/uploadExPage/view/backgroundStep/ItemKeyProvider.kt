/*
 * Supplies a grid key per index by passing both the index and that list item to key.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

private class ItemKeyProvider(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
