package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase
import com.pellavio.cherrypic.utils.apiState.isError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PostViewModel @Inject constructor(
    private val postRepo: PostRepository,
    override val userDefault: CherrypicUserInfo,
    private val _amplitude: Amplitude,
) : PostAndUserSyncViewModel(), PostObserver, PostViewModelBase, CherrypicViewModelBase {
    override val viewModelName = "PostViewModel"

    /** 댓글 **/
    private val _selectedParentComment: MutableState<CommentValue?> = mutableStateOf(null)

    /**
     * Exposed read-only through lazy so callers observe the same state object but cannot write it.
     */
    override val selectedParentComment: State<CommentValue?> by lazy { _selectedParentComment }

    private val _commentPage = mutableStateOf(0)

    override val commentPage: State<Int> by lazy { _commentPage }

    private val _commentList = mutableStateListOf<CommentValue>()

    override val commentList: List<CommentValue> by lazy { _commentList }

    private val _isLastComment = mutableStateOf(false)

    override val isLastComment: State<Boolean> by lazy { _isLastComment }

    private val _isLoadingCommentList = mutableStateOf(true)

    /**
     * Must be assigned before finishLoadCommentList is first read, or the lazy getter throws
     * because the lateinit is uninitialized.
     */
    private lateinit var _finishLoadCommentList: MutableState<Boolean>
    override val finishLoadCommentList: State<Boolean> by lazy { _finishLoadCommentList }

    private val _commentDonation: MutableState<Int?> = mutableStateOf(null)

    private val _sendingComment: MutableState<Boolean> = mutableStateOf(false)

    override val sendingComment: State<Boolean> by lazy { _sendingComment }

    override fun addImageComment(
        image: Bitmap?,
        imageRatio: Float?,
        usedSticker: Boolean?,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Checked before the sending flag is set, so an offline attempt never shows the sending
        // state.
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected.invoke()
            }
            return@launch
        }

        _sendingComment.value = true

        try {

            val accessToken = getAccessToken()!!
            // 댓글 추가
            val result =
                postRepo.createComment(accessToken, currentPost.value!!.postId, _commentDonation.value, image = image, imageRatio = imageRatio, usedSticker = usedSticker)
            if (isError(result)) {
                withContext(Dispatchers.Main) {
                    onError.invoke(
                        "${result.errorCodeOrEmpty}\n${result.errorMessageOrEmpty}"
                    )
                }
                return@launch
            }

            // Tracked only when a donation was attached; a null donation means a plain comment and
            // logs nothing.
            _commentDonation.value?.let {
                _amplitude.track("don_comment", mapOf("price" to it))
                logEventFirebase("don_comment") {
                    param("price", it.toLong())
                }
            }

            val cList = initLoadCommentList(onError, onDisconnected)

            // Both joins keep the order: the list and post are reloaded before the donation is
            // cleared and before onSuccess runs, so the caller sees fresh data.
            cList.join()
            refreshCurrentPost(onError, onDisconnected).join()

            // Cleared only after a successful send; on error the donation stays set so a retry
            // sends the same amount.
            clearDonation()

            // 소지 체리 조회
            userDefault.loadCherryBalance(getAccessToken()!!)

            withContext(Dispatchers.Main) {
                onSuccess.invoke()
            }

        } finally {
            _sendingComment.value = false
        }

    }

    /**
     * Unlike addImageComment this sets no sending flag and reloads nothing after success;
     * refreshing the parent is left to the caller.
     */
    fun addSubImageCommentByParentComment(
        image: Bitmap? = null,
        imageRatio: Float? = null,
        usedSticker: Boolean?,
        parentCommentId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected.invoke()
            }
            return@launch
        }

        val accessToken = getAccessToken()!!

        // 대댓글 추가
        val result = postRepo.createSubComment(accessToken, currentPost.value!!.postId, parentCommentId, image = image, imageRatio = imageRatio, usedSticker = usedSticker)
        if (isError(result)) {
            withContext(Dispatchers.Main) {
                onError.invoke(
                    "${result.errorCodeOrEmpty}\n${result.errorMessageOrEmpty}"
                )
            }
            return@launch
        }

        withContext(Dispatchers.Main) {
            onSuccess.invoke()
        }
    }

    override fun refreshParentComment(onError: (String) -> Unit, onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            // With no selected parent there is nothing to refresh, so it returns before even
            // checking the network.
            val parentId = _selectedParentComment.value?.commentId ?: return@launch

            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }

            // 해당 부모 댓글 로드
            val result = postRepo.getComment(getAccessToken(), currentPost.value!!.postId, parentId)
            if (isError(result)) {
                withContext(Dispatchers.Main) {
                    onError.invoke("${result.errorCodeOrEmpty}\n${result.errorMessageOrEmpty}")
                }
                return@launch
            }

            val payload = result.data
            // A success result without data is reported as an error instead of replacing the
            // parent with nothing.
            if (payload == null) {
                withContext(Dispatchers.Main) {
                    onError.invoke("부모 댓글을 새로고침 할 수 없습니다.")

                }
                return@launch
            }

            // The list and selection are Compose state, so they are changed on the main thread.
            withContext(Dispatchers.Main) {
                // replace parent in commentList + selectedParentComment
                replaceCommentInList(
                    list = _commentList,
                    targetId = parentId,
                    transform = { old ->
                        // 부모는 대댓글 목록을 유지해야 함
                        val children = old.subComments.toMutableList()
                        CommentValue(payload, payload.commentId).also {
                            it.subComments.clear()
                            it.subComments.addAll(children)
                        }
                    }
                )
                // Looked up again after the replace so the selection points at the same instance
                // now held in the list; first throws if the parent is no longer in the list.
                _selectedParentComment.value = _commentList.first { it.commentId == parentId }
            }
        }
}
