/*
 * Applies a reply's new like state to subCommentList, shifting likeCount by one.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

fun PostViewModel.updateCommentLike(commentId: Long, isLiked: Boolean) {
    val target = subCommentList.find { it.commentId == commentId}
    if (target != null) {
        // The element is replaced with a copy at its index; likeCount 4 becomes 5 when liked, or 3
        // when unliked.
        subCommentList[subCommentList.indexOf(target)] = target.copy(
            isLiked = isLiked,
            likeCount = target.likeCount + if (isLiked) 1 else -1
        )
    }
}

/** The like of a reply, in the open parent's reply list. */
internal fun PostViewModel.updateCommentLikeCompletion(updatedCommentId: Long, updatedState: Boolean) = updateCommentLike(updatedCommentId, updatedState)
