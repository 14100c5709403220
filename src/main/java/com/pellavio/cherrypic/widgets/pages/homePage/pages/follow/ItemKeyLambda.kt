/*
 * Turns an index-and-item key function into an index-only one by looking up the item.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

private class ItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
