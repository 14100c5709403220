/*
 * Handles a failed comment load. The response message goes to the caller's error callback, then
 * the last-index cursor is cleared and the has-more flag is set false.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.comment.CommentValue

/** 오류를 알리고 댓글 페이징 상태를 초기화. */
class CommentLoadFailure(
    private val onError: (String) -> Unit,
    private val response: ApiState<List<CommentValue>>,
    private val viewModel: PostViewModel,
) {
    operator fun invoke() {
        onError(response.message)
        // Together, a null last index and a false has-more flag leave comment paging with no
        // cursor and no further page.
        viewModel._commentLastIndex.value = null
        viewModel._commentHasMore.value = false
    }
}

/**
 * Builds a CommentLoadFailure and runs it at once.
 */
internal fun notifyError(onError: (String) -> Unit, response: ApiState<List<CommentValue>>, viewModel: PostViewModel) = CommentLoadFailure(onError, response, viewModel)()
