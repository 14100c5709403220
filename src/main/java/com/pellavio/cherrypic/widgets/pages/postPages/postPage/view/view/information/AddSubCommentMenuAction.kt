/*
 * Captures a comment with its reply callback; invoking this zero-argument function hands that same
 * comment to addSubComment.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.models.vo.comment.CommentValue

internal class AddSubCommentMenuAction(
    private val addSubComment: (CommentValue) -> Unit,
    private val comment: CommentValue
) : () -> Unit {
    override fun invoke() {
        addSubComment(comment)
    }
}
