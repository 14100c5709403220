/*
 * Turns a per-item key lambda into an index lookup over an array; each key must be non-null.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

public class ArrayItemKey<T>(
    private val key: (item: T) -> Any,
    private val items: Array<out T>,
) : (Int) -> Any {
    public override fun invoke(index: Int): Any = key(items[index])
}
