/*
 * Empties the view model's comment list; prepareCommentList is a one-call shorthand that builds
 * and runs the reset.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class CommentListReset(
    private val viewModel: PostViewModel,
) {
    operator fun invoke() { viewModel.commentList.clear() }
}

internal fun prepareCommentList(viewModel: PostViewModel) = CommentListReset(viewModel)()
