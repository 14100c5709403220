/*
 * Clears the view model's selected parent comment by setting it to null.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

internal class ClearParentCommentAction(
    private val viewModel: PostViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.setParentComment(null)
    }
}
