/*
 * Turns a per-comment key function into an index lookup over items; its result is never null.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.models.vo.comment.CommentValue

class SubCommentItemKey(
    private val key: ((CommentValue) -> Any),
    private val items: List<CommentValue>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any = key(items[index])
}
