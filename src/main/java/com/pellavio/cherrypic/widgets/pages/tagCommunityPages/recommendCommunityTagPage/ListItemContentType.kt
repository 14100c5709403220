/*
 * Turns a per-item content-type lambda into an index lookup over a list; the result may be null.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

public class ListItemContentType<T>(
    private val contentType: (item: T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    public override fun invoke(index: Int): Any? = contentType(items[index])
}
