/*
 * Per-index content-type function that reads the post at the index, throwing if out of range, then
 * always returns null.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import com.pellavio.cherrypic.models.vo.post.PostValue

class ItemsIndexedContentType(
    private val items: List<PostValue>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
