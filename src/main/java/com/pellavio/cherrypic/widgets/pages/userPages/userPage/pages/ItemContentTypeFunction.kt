/*
 * Maps a list index to its item's content type, looking up items[index]; an index outside items
 * throws.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

private class ItemContentTypeFunction<T: Any>(private val contentType: (T) -> Any?, private val items: Array<T>): (Int) -> Any? {

    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
