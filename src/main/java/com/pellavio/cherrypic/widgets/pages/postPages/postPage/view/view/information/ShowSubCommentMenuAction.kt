/*
 * Holds a comment and the sub-comment callback, and invoking this zero-argument function passes
 * that comment to changeToSubCommentView.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.models.vo.comment.CommentValue

internal class ShowSubCommentMenuAction(
    private val changeToSubCommentView: (CommentValue) -> Unit,
    private val comment: CommentValue
) : () -> Unit {
    override fun invoke() {
        changeToSubCommentView(comment)
    }
}
