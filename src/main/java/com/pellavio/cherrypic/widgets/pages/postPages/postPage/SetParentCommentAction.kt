/*
 * Reusable callback that hands the selected comment to the view model as the parent comment.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.comment.CommentValue

class SetParentCommentAction(
    private val viewModel: PostViewModel
) : (CommentValue) -> Unit {
    override fun invoke(value: CommentValue) {
        viewModel.setParentComment(value)
    }
}
