/*
 * Turns an item-based key function into an index-based one by reading items[index] first.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

internal class FollowingPostItemProductViewKey(
    private val key: (Any?) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
