/*
 * Maps a lazy list index to the content type that contentType returns for the category at that
 * index in items.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult

internal class MenuBarPhoneItemsContentType(
    private val contentType: (ECategorySearchResult) -> Any?,
    private val items: Array<ECategorySearchResult>
) : (Int) -> (Any?) {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
