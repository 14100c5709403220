/*
 * Builds a predicate that is true only for comments whose commentId equals the given id, the same
 * test as the step-2 filter.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.comment.CommentValue

fun updateCommentDeletedStep3Filter(commentId: Long): (CommentValue) -> Boolean {
    return { comment ->
        comment.commentId == commentId
    }
}
