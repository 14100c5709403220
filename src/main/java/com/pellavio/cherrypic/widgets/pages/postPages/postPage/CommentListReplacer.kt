/*
 * Swaps the view model's comment list for a freshly fetched one.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.comment.CommentValue

class CommentListReplacer(
    private val viewModel: PostViewModel,
    private val responseBody: List<CommentValue>,
) {
    operator fun invoke(): Boolean {
        viewModel.commentList.clear()
        // Returns false when the response is empty, since nothing was added.
        return viewModel.commentList.addAll(responseBody)
    }
}
