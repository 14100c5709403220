package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.mutableStateOf
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostViewModel(
    private val postRepo: PostRepository,
    private val firstPostId: Long,
) : PostAndUserSyncViewModel(), PostObserver, PostViewModelBase, CherrypicViewModelBase {

    // 댓글 목록
    val _commentHasMore = mutableStateOf(true) // 다음 댓글 더 불러온 수 있는지 없는
    val _commentLastIndex = mutableStateOf(0L) // 다음 댓글 불러오는데 필요한 인덱스
    private val _pinComment = mutableStateOf<CommentValue?>(null) // 핀 등록된 댓글

    /**
     * 댓글 목록을 처음 불러오는 함수
     * @param onError : 에러일 때 처리하는 함수
     */
    fun initLoadCommentList(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        // The list is prepared on the main thread before the network check, so it is reset even
        // when offline.
        withContext(Dispatchers.Main) { prepareCommentList(this@PostViewModel) }

        // 네트워크 확인
        if (!isNetworkConnectedNow()) { withContext(Dispatchers.Main) { notifyDisconnected(onDisconnected) }; return@launch }

        val post = getCurrentPost().value ?: return@launch
        val postId = post.postId

        addInformationBreadCrumb("postPage","initLoadCommentList")

        // 작성자가 체리피커라면 핀 댓글 불러오기
        if (post.userIsCherrypicker) { initLoadPinComment(postId, onError) }

        // 댓글 목록 초기화 시작
        val res = postRepo.getCommentList(accessToken = getAccessToken(), postId = postId)
        // Here notifyError gets the view model and returns early, while loadMoreCommentList
        // reports the error without it and keeps its paging state.
        if (res.isNotSuccessFul()) { withContext(Dispatchers.Main) { notifyError(onError, res, this@PostViewModel) }; return@launch }
        // 핀 등록된 댓글은 목록에서 제외
        val commentList = res.data?.filterNot { _pinComment.value.let { pin -> pin != null && pin.commentId == it.commentId } }
        if (!commentList.isNullOrEmpty()) {
            _commentHasMore.value = true
            // The next page is requested from the last comment id of the filtered list, so if the
            // pinned comment was last on the page, the cursor comes from the comment before it.
            _commentLastIndex.value = commentList.last().commentId
            withContext(Dispatchers.Main) { applyCommentList(this@PostViewModel, commentList) }
        } else {
            // A null or empty page, including one that held only the pinned comment, ends paging,
            // and loadMoreCommentList then returns at once.
            _commentHasMore.value = false
        }
    }

    /**
     * 댓글 목록을 더 불러오는 함수
     * @param onError : 에러일 때 처리하는 함수
     */
    fun loadMoreCommentList(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        // 끝났으면 진행하지 않음
        if (!_commentHasMore.value) { return@launch }

        if (!isNetworkConnectedNow()) { withContext(Dispatchers.Main) { notifyDisconnected(onDisconnected) }; return@launch }

        addInformationBreadCrumb("postPage","loadMoreCommentList")

        // Only the post id comes from the current post here, and it is unwrapped without a null
        // check, so this must run after initLoadCommentList has found a post.
        val res = postRepo.getCommentList(
            accessToken = getAccessToken(),
            postId = getCurrentPost().value!!.postId,
            index = _commentLastIndex.value
        )
        if (res.isNotSuccessFul()) {
            withContext(Dispatchers.Main) { notifyError(onError, res) }
        } else {
            // 핀 등록된 댓글은 목록에서 제외
            val commentList = res.data?.filterNot { _pinComment.value.let { pin -> pin != null && pin.commentId == it.commentId } }
            if (!commentList.isNullOrEmpty()) {
                _commentHasMore.value = true
                _commentLastIndex.value = commentList.last().commentId
                withContext(Dispatchers.Main) { applyCommentList(this@PostViewModel, commentList) }
            } else {
                _commentHasMore.value = false
            }
        }
    }

    /**
     * 선택한 댓글을 조회하는 함수 (부모 댓글이 있으면 부모 댓글을 조회)
     *
     * @param commentId 조회할 댓글 id
     * @param onError 조회에 실패했을경우 처리하는 함수
     *
     * */
    fun initLoadSelectedComment(commentId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) { withContext(Dispatchers.Main) { notifyDisconnected(onDisconnected) }; return@launch }
        // This lookup uses firstPostId, not the current post, so the selected comment is searched
        // for in the post the page opened with.
        val commentRes = postRepo.getComment(getAccessToken(), postId = firstPostId, commentId = commentId)
        val parentCommentId = commentRes.data?.parentCommentId
        // A reply is swapped for its parent comment, and only one level is climbed, so the
        // parent's own parent is never fetched.
        val res =
            if (commentRes.data != null && parentCommentId != null)  { postRepo.getComment(getAccessToken(), firstPostId, commentId = parentCommentId) }
            else { commentRes }

        if (res.isNotSuccessFul()) {
            withContext(Dispatchers.Main) { notifyError(onError, res) }
        } else {
            withContext(Dispatchers.Main) { applySelectedComment(this@PostViewModel, res) }
        }
    }
}
