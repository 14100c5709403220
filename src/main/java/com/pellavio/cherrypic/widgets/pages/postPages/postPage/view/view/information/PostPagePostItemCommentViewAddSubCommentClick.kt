/*
 * Binds one comment to the add-sub-comment callback, giving the button a no-argument click handler
 * that passes that comment on.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.models.vo.comment.CommentValue

class PostPagePostItemCommentViewAddSubCommentClick (
    private val addSubComment: (CommentValue) -> Unit,
    private val commentValue: CommentValue
) : () -> Unit {
    override fun invoke(): Unit = addSubComment(commentValue)
}
