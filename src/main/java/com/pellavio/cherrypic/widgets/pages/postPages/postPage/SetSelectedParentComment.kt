/*
 * Stores a comment response's data as the view model's selected parent comment, and the top-level
 * helper builds the setter and runs it in one call.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.comment.CommentValue

class SetSelectedParentComment(
    private val viewModel: PostViewModel,
    private val response: ApiState<CommentValue>
) {
    operator fun invoke() {
        viewModel._selectedParentComment.value = response.data
    }
}

internal fun applySelectedComment(viewModel: PostViewModel, response: ApiState<CommentValue>) = SetSelectedParentComment(viewModel, response)()
