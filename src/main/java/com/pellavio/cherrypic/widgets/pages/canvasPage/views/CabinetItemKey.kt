/*
 * Maps an index to key(items[index]); an out-of-range index throws.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

class CabinetItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
