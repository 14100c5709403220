/*
 * Binds one comment to a navigation callback, so this no-argument function hands that comment to
 * changeToSubCommentView.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.models.vo.comment.CommentValue

internal class ShowSubCommentAction(
    private val changeToSubCommentView: (CommentValue) -> Unit,
    private val comment: CommentValue
) : () -> Unit {
    override fun invoke() {
        changeToSubCommentView(comment)
    }
}
