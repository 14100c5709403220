/*
 * Turns a per-comment content type function into an index lookup; an index outside items throws.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.models.vo.comment.CommentValue

class SubCommentItemContentType(
    private val contentType: (CommentValue) -> Any?,
    private val items: List<CommentValue>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
