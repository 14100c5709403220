/*
 * Turns a list index into an item key by applying the key function to that item.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

class CommentKeyLookup(private val key: (Any?) -> Any?, private val items: List<Any?>): (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return key(items[p1])
    }
}
