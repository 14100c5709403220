/*
 * Turns an item-based content-type function into an index-based one by reading items[index]; an
 * out-of-range index throws.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

internal class FollowingPostItemProductViewContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
