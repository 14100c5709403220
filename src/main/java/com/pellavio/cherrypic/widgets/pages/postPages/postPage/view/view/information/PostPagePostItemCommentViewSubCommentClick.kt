/*
 * Binds a comment to changeToSubCommentView, giving the sub-comment button a no-argument handler
 * that passes that comment on.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.models.vo.comment.CommentValue

class PostPagePostItemCommentViewSubCommentClick (
    private val changeToSubCommentView: (CommentValue) -> Unit,
    private val commentValue: CommentValue
) : () -> Unit {
    override fun invoke(): Unit = changeToSubCommentView(commentValue)
}
