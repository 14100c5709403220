/*
 * Adds a fetched page of comments after those the view model already holds, so earlier pages stay
 * in place.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.comment.CommentValue

fun PostViewModel.appendCommentList(responseBody: List<CommentValue>): Boolean{
    return this.commentList.addAll(responseBody)
}

/**
 * Passes the view model in as an argument instead of using it as the receiver.
 */
internal fun applyCommentList(viewModel: PostViewModel, list: List<CommentValue>) = viewModel.appendCommentList(list)
