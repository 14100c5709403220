/*
 * Removes a reply, matched by id, from subCommentList.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.utils.snapshotStateList.deleteData

fun PostViewModel.updateCommentDeleted(commentId: Long) {
    val parent = subCommentList.find { it.commentId == commentId }

    // An id absent from the reply list leaves the list untouched.
    if (parent != null) {
        deleteData(subCommentList) { it.commentId == commentId }
    }
}
