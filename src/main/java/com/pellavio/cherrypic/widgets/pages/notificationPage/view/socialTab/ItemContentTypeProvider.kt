/*
 * Maps a list index to a content type by reading that item first, then returning null for every
 * index.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab

class ItemContentTypeProvider(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
