package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

internal class IndexedItemContentType(
    private val items: List<Any>,
) : (Int) -> Any? {
    // The item is read but every entry shares the default (null) content type.
    override fun invoke(index: Int): Any? {
        // Still throws for an out-of-range index, matching the key lookup.
        items[index]
        return null
    }
}
