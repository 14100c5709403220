/*
 * Returns null as the type for every item, but an out-of-range index still throws.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

private class ItemTypeProvider(private val items: List<Any>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = when (items[index]) {
        else -> null
    }
}
