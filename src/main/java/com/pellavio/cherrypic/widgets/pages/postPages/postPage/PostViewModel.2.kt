package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Comment actions run on Dispatchers.IO and hop to Dispatchers.Main for every callback, so callers
 * may touch UI state from onError, onDisconnected and onSuccess.
 */
class PostViewModel : PostAndUserSyncViewModel(), PostObserver, PostViewModelBase, CherrypicViewModelBase {
    private lateinit var _selectedParentComment: MutableState<CommentValue?>
    private lateinit var _pinComment: MutableState<CommentValue?>
    private lateinit var commentList: SnapshotStateList<CommentValue>
    private lateinit var postRepo: PostRepository

    override fun reportComment(
        commentId: Long,
        onError: (errMsg: String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        // The connectivity check runs before the token is read, so an offline call never reaches
        // getAccessToken or the repository.
        if (!(isNetworkConnectedNow)) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        // The !! throws inside the coroutine if no token is stored; the check above does not cover
        // that case.
        val token = getAccessToken()!!
        val response = postRepo.reportComment(commentId = commentId, token = token)
        if (response.isError()) {
            withContext(Dispatchers.Main) {
                reportCommentError(onError = onError, response = response)
            }
        } else {
            withContext(Dispatchers.Main) {
                onSuccess()
            }
        }
    }

    override fun deleteComment(
        authorForce: Boolean,
        postId: Long,
        commentId: Long,
        onError: (errMsg: String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!(isNetworkConnectedNow)) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        val token = getAccessToken()!!
        val response = postRepo.deleteComment(
            postId = postId,
            commentId = commentId,
            token = token
        )
        if (response.isError()) {
            withContext(Dispatchers.Main) {
                deleteCommentError(onError = onError, response = response)
            }
        } else {
            // Success is signalled through updateCommentDeleted rather than a callback, so no
            // onSuccess is taken here.
            updateCommentDeleted(commentId = commentId, authorForce = authorForce)
        }
    }

    override fun likeComment(
        postId: Long,
        commentId: Long,
        onError: (errMsg: String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!(isNetworkConnectedNow)) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        // The breadcrumb is recorded before the request, so it is present even when the like
        // fails.
        addInformationBreadCrumb(tag = "postPage", message = "like comment@$commentId at post@$postId")
        val token = getAccessToken()!!
        val response = postRepo.likeComment(commentId = commentId, postId = postId, token = token)
        if (response.isError()) {
            withContext(Dispatchers.Main) {
                likeCommentError(onError = onError, response = response)
            }
        } else {
            updateCommentLike(commentId = commentId, isLiked = true)
        }
    }

    /**
     * Applies a like or unlike locally after the server accepted it: the list entry, the selected
     * parent and the pinned comment are each adjusted by +1 or -1 where the id matches, e.g.
     * likeCount 4 becomes 5 when isLiked is true.
     */
    private suspend fun updateCommentLike(commentId: Long, isLiked: Boolean) {
        withContext(Dispatchers.Main) {
            // Only the first comment with this id is replaced; if none matches, the list is left
            // as is.
            commentList.find { comment -> comment.commentId == commentId }?.let { comment ->
                commentList[commentList.indexOf(comment)] = comment.copy(
                    isLiked = isLiked,
                    likeCount = comment.likeCount + if (isLiked) 1 else -1
                )
            }
        }
        // Unlike the list update above, the selected parent and pinned comment are written from
        // the IO thread, outside withContext(Dispatchers.Main).
        _selectedParentComment.value?.let { comment ->
            if (comment.commentId == commentId) {
                this@PostViewModel._selectedParentComment.value = this@PostViewModel.selectedParentComment.value?.copy(
                    isLiked = isLiked,
                    likeCount = _selectedParentComment.value!!.likeCount + if (isLiked) 1 else -1
                )
            }
        }
        _pinComment.value?.let { comment ->
            if (comment.commentId == commentId) {
                _pinComment.value = _pinComment.value!!.copy(
                    isLiked = isLiked,
                    likeCount = comment.likeCount + if (isLiked) 1 else -1
                )
            }
        }
        // Runs after all three local states are updated, so the completion sees the new like
        // state.
        withContext(Dispatchers.Main) {
            updateCommentLikeCompletion(updatedCommentId = commentId, updatedState = isLiked)
        }
    }

}
