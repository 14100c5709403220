package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

class IndexedItemContentType(
    private val items: List<Any>
) : (Int) -> Any? {
    // All items share the default (null) content type
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, so bad indices fail here rather than
        // silently getting null.
        items[index]
        return null
    }
}
