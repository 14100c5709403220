/*
 * Turns a per-element key function into an index-based one by reading items[index] before applying
 * key.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

internal class ItemKeyFunction(private val key: (cabinetFocused: Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
