package com.pellavio.cherrypic.stickitUi.view

/**
 * Adapts a (index, item) key function to an index-only one; index must be within items.
 */
class IndexedItemKey(private val key: (Int, Any) -> Any, private val items: List<Any>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])

}
