/*
 * Maps a lazy list index to the key that key returns for the category at that index; an index
 * outside items throws.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult

internal class MenuBarPhoneItemsKey(
    private val key: (ECategorySearchResult) -> Any,
    private val items: Array<ECategorySearchResult>
) : (Int) -> (Any) {
    override fun invoke(index: Int): Any = key(items[index])
}
