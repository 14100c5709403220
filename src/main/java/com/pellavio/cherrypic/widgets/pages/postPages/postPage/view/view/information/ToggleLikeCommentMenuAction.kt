/*
 * Holds a comment and its post, so a menu pick can have toggleLikeComment flip the like.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue

internal class ToggleLikeCommentMenuAction(
    private val toggleLikeComment: (isCancel: Boolean, postId: Long, commentId: Long) -> Unit,
    private val comment: CommentValue,
    private val post: PostDetailValue
) : () -> Unit {
    override fun invoke() {
        // The current isLiked becomes isCancel: a liked comment requests removing the like, an
        // unliked one adding it.
        toggleLikeComment(comment.isLiked, post.postId, comment.commentId)
    }
}
