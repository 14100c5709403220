/*
 * Turns a two-argument key function into an index-only one by looking up the item at that index
 * first.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

class ItemKeyFunction(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = this.key(index, this.items[index])
}
