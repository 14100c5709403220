package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

/**
 * Every item gets a null content type, so all items share one reuse pool.
 */
class PageItemType<T>(private val items: List<T>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Items share no content type; the lookup only checks the index
        items[index]
        return null
    }
}
