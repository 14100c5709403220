/*
 * A function that ignores its argument and always returns null.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal object MenuBarItemsNoKey : (Any?) -> (Nothing?) {
    override fun invoke(item: Any?): Nothing? = null
}
