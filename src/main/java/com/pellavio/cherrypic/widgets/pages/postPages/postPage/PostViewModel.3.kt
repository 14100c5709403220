package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import com.pellavio.cherrypic.utils.snapshotStateList.deleteData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostViewModel: PostAndUserSyncViewModel(),
    PostObserver, PostViewModelBase, CherrypicViewModelBase {
    /**
     * Removes the comment from every place it may appear: the top-level list, the selected parent,
     * the pinned comment and the sub-comment list.
     */
    private suspend fun updateCommentDeleted(commentId: Long, authorForce: Boolean) {
        withContext(Dispatchers.Main) {
            commentList.firstOrNull { it.commentId == commentId }?.let {
                commentList.deleteData { it.commentId == commentId }
            }
        }

        if (selectedParentComment.value?.commentId == commentId) {
            _selectedParentComment.value = null
        }
        if (_pinComment.value?.commentId == commentId) {
            _pinComment.value = null
        }

        withContext(Dispatchers.Main) {
            subCommentList.deleteData { it.commentId == commentId }
        }
    }

    fun cancelLikeComment(
        postId: Long,
        commentId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // Offline is reported without calling the repository, and the like count stays unchanged.
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val res = postRepo.cancelLikeComment(getAccessToken()!!, postId, commentId)

        if (res.isError()) {
            withContext(Dispatchers.Main) { onError(res.message ?: "") }
        } else {
            updateCommentLike(commentId, false)
        }
    }

    override fun getPostByIndex(index: Int): PostDetailValue? {
        // Ad slots map to no post; postIndex converts a list position into a post position, and
        // out-of-range positions yield null.
        if (isAdIndex(index)) return null
        return postList.getOrNull(postIndex(index))
    }

    override fun getPostKey(index: Int): Any? {
        // Ad keys embed the position so each ad slot gets a distinct key that cannot match a
        // postId.
        return if (isAdIndex(index)) "adKey$index" else postList.getOrNull(postIndex(index))?.postId
    }

    fun setParentComment(parentComment: CommentValue?): Job = viewModelScope.launch(Dispatchers.Main) {
            _selectedParentComment.value = parentComment
            // Clearing the parent also drops its sub-comments so a later selection does not show
            // stale replies.
            if (parentComment == null) subCommentList.clear()
    }

    fun initLoadSubCommentList(onError: (String) -> Unit, onDisconnected: () -> Unit): Job = viewModelScope.launch(
        Dispatchers.IO) {
        val post = currentPost.value ?: return@launch
        val parent = _selectedParentComment.value ?: return@launch

        // Paging state is reset before any early return, so a disconnect or failed request leaves
        // the sub-comment list empty with no further pages.
        _subCommentHasMore.value = false
        _subCommentLastIndex.value = null

        withContext(Dispatchers.Main) {
            subCommentList.clear()
        }

        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        addInformationBreadCrumb("postPage", "initLoadSubCommentList")

        val res = postRepo.getSubCommentList(
            getAccessToken(),
            post.postId,
            parent.commentId,
        )

        if (res.isNotSuccessFul()) {
            withContext(Dispatchers.Main) { onError(res.message ?: "") }
            return@launch
        }

        val list = res.data
        if (list.isNullOrEmpty()) {
            _subCommentHasMore.value = false
            return@launch
        }

        // ★ 마지막 댓글의 commentId 를 lastIndex 로 보관
        _subCommentLastIndex.value = list.last().commentId

        // The list is appended on the main thread because the observing UI reads it there, while
        // the fetch runs on IO.
        withContext(Dispatchers.Main) { subCommentList.addAll(list) }

        // More pages are assumed whenever this page returned anything, so the end is detected only
        // by a later empty response.
        _subCommentHasMore.value = true
    }

}
