/*
 * Builds the like button's click handler, which passes toggleLikeComment the comment's liked flag,
 * the current post id and the comment id.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

class PostPagePostItemCommentViewLikeToggle (
    private val toggleLikeComment: (Boolean, Long, Long) -> Unit,
    private val commentValue: CommentValue,
    private val viewModel: PostViewModelBase
) : () -> Unit {
    /**
     * The post id is read when the button is clicked; currentPost must be set by then or the !!
     * throws.
     */
    override fun invoke(): Unit = toggleLikeComment(
        commentValue.isLiked,
        viewModel.currentPost.value!!.postId,
        commentValue.commentId
    )
}
