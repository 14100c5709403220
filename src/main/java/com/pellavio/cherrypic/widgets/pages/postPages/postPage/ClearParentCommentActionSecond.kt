/*
 * Resets the parent comment held by the view model to null when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

internal class ClearParentCommentActionSecond(
    private val viewModel: PostViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.setParentComment(null)
    }
}
