/*
 * Replaces all held sub-comments with the new page, where appendSubCommentList keeps them.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.comment.CommentValue

fun PostViewModel.replaceSubCommentList(responseBody: List<CommentValue>): Boolean{
    // Clearing first means an empty page leaves the list empty.
    this.subCommentList.clear()
    return this.subCommentList.addAll(responseBody)
}
