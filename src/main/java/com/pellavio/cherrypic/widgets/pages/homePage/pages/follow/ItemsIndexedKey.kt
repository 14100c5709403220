/*
 * Key function that hands the index and the post at that index to the supplied key lambda.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import com.pellavio.cherrypic.models.vo.post.PostValue

class ItemsIndexedKey(
    private val key: (Int, PostValue) -> Any,
    private val items: List<PostValue>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
