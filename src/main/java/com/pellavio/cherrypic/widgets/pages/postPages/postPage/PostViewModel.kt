package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import android.app.Application
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.sync.PostObservable
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.utils.apiState.isError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostViewModel(
    private val _commentDonation: MutableState<Int?>,
    private val _postObservable: PostObservable,
    private val firstPostId: Long,
    override val postList: SnapshotStateList<PostDetailValue>,
    private val _postHasMore: MutableState<Boolean>,
    private val _postLastIndex: MutableState<Long>,
    override val reachedEnd: State<Boolean>,
    private val _sendingComment: MutableState<Boolean>,
    private val locale: State<String?>,
    _postChangeMap: Map<Long, PostChangesValue>,
    _userChangeMap: Map<Long, UserChangesValue>,
    private val postQuery: PostQuery,
    private val _pinComment: MutableState<CommentValue?>,
    override val commentList: SnapshotStateList<CommentValue>,
    private val _commentHasMore: MutableState<Boolean>,
    private val _commentLastIndex: MutableState<Long>,
    private val _selectedParentComment: MutableState<CommentValue?>,
    override val subCommentList: SnapshotStateList<CommentValue>,
    private val _subCommentHasMore: MutableState<Boolean>,
    private val _subCommentLastIndex: MutableState<Long>,
    override val pagerState: PagerState,
    private val _amplitude: Amplitude,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,

    override val viewModelScope: CoroutineScope,
) : PostAndUserSyncViewModel(_postChangeMap, _userChangeMap), PostObserver, PostViewModelBase,
    CherrypicViewModelBase {

    private val cherrypicRepo = repoProvider.cherrypicRepo()
    private val postRepo = repoProvider.postRepo()

    private fun getAccessToken() = repoProvider.tokenRepo().accessToken
    override val blockedPostIds: List<Long> get() = userDefault.blockedPostIds


    /**
     * A valid token alone is not enough; the local user info must also have finished loading.
     */
    override fun isLogin() =
        (repoProvider.tokenRepo().isLogin() && userDefault.isLoaded)

    private val userSelfId = userDefault.selfUserId



    /**
     * Read once at construction: a thumbnail loaded into the user state later is not picked up by
     * this property.
     */
    override val userProfile = userDefault.user.value.let {
        it?.userProfileThumbnail
    }

    private val bookmarkRepo = repoProvider.bookmarkRepo()
    override val selfId = userDefault.selfUserId
    override val currentBalance = userDefault.cherryBalance

    /**
     * Recomputed whenever the pager's current page changes, so readers always see the post under
     * the visible page; the index is passed through as is, so what an out-of-range page yields
     * depends on getPostByIndex.
     */
    override val currentPost = derivedStateOf {
        val index = pagerState.currentPage

        getPostByIndex(index)

    }

    /**
     * False whenever no pin is loaded, so a missing pin never matches any comment id.
     */
    override fun isPinComment(commentId: Long): Boolean {
        val pinned = _pinComment.value
        return pinned != null && commentId == pinned.commentId
    }

    val sendingComment: State<Boolean> get() = _sendingComment

    fun setCommentDonation(value: Int) {
        _commentDonation.value = value
    }

    override val commentDonation: State<Int?> get() = _commentDonation

    /**
     * Null means no donation is attached to the next comment, as distinct from a donation of zero.
     */
    fun clearDonation(){
        _commentDonation.value = null
    }

    override val pinComment: State<CommentValue?> get() = _pinComment

    override val selectedParentComment: State<CommentValue?> get() = _selectedParentComment

    private suspend fun initLoadPinComment(postId: Long, onError: (String) -> Unit) {
        val accessToken = getAccessToken()
        val response = postRepo.getCommentPin(postId, accessToken)

        // A successful response replaces any earlier pin, including with null data; on error the
        // old pin is kept and only the callback runs, on the main thread.
        when (response.isError()) {
            false -> _pinComment.value = response.data
            true -> withContext(Dispatchers.Main) {
                onError(response.message ?: "")
            }

        }

    }

    fun createCommentPin(
        postId: Long,
        commentId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            // Checked before touching the token so an offline tap reports disconnection instead of
            // sending a request; the callback is switched to the main thread because this
            // coroutine runs on IO.
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }
            val response =
                postRepo.createCommentPin(
                    getAccessToken()!!,
                    postId,
                    commentId
                )

            // Empty string stands in when the error carries no message, so onError always receives
            // a non-null value.
            when (response.isError()) {
                true -> withContext(Dispatchers.Main) {
                    onError(response.message ?: "")
                }

                // The whole comment list is reloaded rather than edited locally, so the pinned
                // comment's position and pin state come from the server.
                false -> {
                    _amplitude.track("fix_comment")
                    initLoadCommentList(onError, onDisconnected)
                }
            }
        }

    fun deleteCommentPin(
        postId: Long,
        commentId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }
            val response = postRepo.deleteCommentPin(
                getAccessToken()!!,
                postId, commentId
            )

            when (response.isError()) {
                true -> withContext(Dispatchers.Main) {
                    onError(response.message ?: "")
                }

                // Unpinning is not tracked in analytics, unlike pinning; the list is reloaded the
                // same way.
                false -> {
                    initLoadCommentList(onError, onDisconnected)
                }
            }
        }

}
