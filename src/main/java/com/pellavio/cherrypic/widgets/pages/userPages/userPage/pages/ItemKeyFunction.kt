/*
 * Maps a list index to its item's key through items[index]; an out-of-range index throws.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

private class ItemKeyFunction<T: Any>(private val key: (T) -> Any, private val items: Array<T>): (Int) -> Any {

    override operator fun invoke(index: Int): Any = key(items[index])
}
