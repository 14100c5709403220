/*
 * Maps a grid index to a key by applying key to the item at that index.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

class PreviewItemKeyMapper(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(items[p1])
    }
}
