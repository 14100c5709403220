/*
 * Builds a key for each list index from that index and its item; an out-of-range index throws.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

class PageItemKey<T>(private val key: (Int, T) -> Any, private val items: List<T>): (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
