package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

// Maps an item index to the key of the item at that index.
class ItemsKeyFunction<T>(private val key: (T) -> Any, private val items: Array<out T>) :
    (Int) -> Any {
    /**
     * The index must be within items, or the array access throws.
     */
    override fun invoke(index: Int): Any =
        key.invoke(items[index])
}
