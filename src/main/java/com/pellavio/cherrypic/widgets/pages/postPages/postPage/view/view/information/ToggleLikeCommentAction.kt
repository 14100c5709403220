/*
 * Captures a comment and its post, so a click can ask toggleLikeComment to flip that comment's
 * like.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue

internal class ToggleLikeCommentAction(
    private val toggleLikeComment: (isCancel: Boolean, postId: Long, commentId: Long) -> Unit,
    private val comment: CommentValue,
    private val post: PostDetailValue
) : () -> Unit {
    override fun invoke() {
        // isLiked is read at click time and sent as isCancel: true asks to cancel the like, false
        // asks to add one.
        toggleLikeComment(comment.isLiked, post.postId, comment.commentId)
    }
}
