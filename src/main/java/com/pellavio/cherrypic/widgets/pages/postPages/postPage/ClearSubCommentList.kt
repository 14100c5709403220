/*
 * Empties the view model's sub-comment list on every invocation.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class ClearSubCommentList(private val viewModel: PostViewModel) {
    operator fun invoke() {
        viewModel.subCommentList.clear()
    }
}
