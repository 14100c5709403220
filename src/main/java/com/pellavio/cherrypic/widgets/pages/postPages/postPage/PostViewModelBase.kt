package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue

interface PostViewModelBase {
    val selectedParentComment: State<CommentValue?>
    fun isLogin(): Boolean
    fun getPostByIndex(index: Int): PostDetailValue?
    fun getPostKey(index: Int): Any?

    val postList: MutableList<PostDetailValue>
    val userProfile: String?
    val currentPost: State<PostDetailValue?>

    val blockedPostIds : List<Long>

    val pagerState: PagerState
    val reachedEnd: State<Boolean>
    /**
     * Kept apart from commentList; isPinComment answers whether an id matches it.
     */
    val pinComment: State<CommentValue?>

    val commentList: MutableList<CommentValue>
    val subCommentList: MutableList<CommentValue>
    fun isPinComment(commentId: Long): Boolean
    val commentDonation: State<Int?>

    val selfId: Long?
    val currentBalance: State<Int?>

    // In every block of five pages, the page at position 3 is an ad.
    fun isAdIndex(index: Int): Boolean = index % 5 == 3

    // Maps a pager index to a post list index by skipping the ad pages before it.
    fun postIndex(index: Int): Int {
        // Example: index 9 has one full block before it (minus 1) and sits past the ad at 8 (minus
        // 1), giving post 7.
        return index - index / 5 - (if (index % 5 > 3) 1 else 0)
    }
}
