/*
 * Adds a fetched page of sub-comments after those already held, keeping the earlier entries.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.comment.CommentValue

fun PostViewModel.appendSubCommentList(responseBody: List<CommentValue>): Boolean{
    return this.subCommentList.addAll(responseBody)
}
