/*
 * Binds one comment to the reply callback, so it can serve as a no-argument click handler.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.models.vo.comment.CommentValue

internal class AddSubCommentAction(
    private val addSubComment: (CommentValue) -> Unit,
    private val comment: CommentValue
) : () -> Unit {
    override fun invoke() {
        addSubComment(comment)
    }
}
