/*
 * Drives a paged post viewer with comment threads, keeping all of its state in Compose state
 * holders that getPostViewModel remembers and passes in. Each network action launches on
 * viewModelScope with Dispatchers.IO and checks connectivity first. It then calls a repository and
 * reports back through callbacks, and every callback runs on Dispatchers.Main. Posts, comments and
 * sub-comments each page with a has-more flag and a lastIndex cursor taken from the last item of a
 * page. initLoadPostsByFirstPostId must run before loadMorePosts can fetch anything, because the
 * post flag starts false and only the initial load sets it true. Like, follow, edit and delete
 * results reach other screens through PostObservable and the change maps kept by
 * PostAndUserSyncViewModel.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getPostObservable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.models.vo.post.PostDetailTagValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.repositories.repo.BookmarkRepository
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.sync.PostObservable
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase
import com.pellavio.cherrypic.utils.analytics.firebase.param
import com.pellavio.cherrypic.utils.apiState.isEmpty
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import com.pellavio.cherrypic.utils.snapshotStateList.deleteData
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.utils.snapshotStateList.updateData
import com.pellavio.cherrypic.utils.string.getDescriptionAndTagListFromString
import com.pellavio.cherrypic.widgets.pages.homePage.rememberLocale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns no mutable state of its own: every underscore-prefixed holder and list comes from the
 * caller and is written here. Most of those writable holders are exposed to the UI as read-only
 * State, which lets a fresh instance built over the same holders pick up where the last one
 * stopped.
 */
class PostViewModel(
    private val _commentDonation: MutableState<Int?>,
    private val _postObservable: PostObservable,
    private val firstPostId: Long,
    override val postList: SnapshotStateList<PostDetailValue>,
    private val _postHasMore: MutableState<Boolean>,
    private val _postLastIndex: MutableState<Long?>,
    override val reachedEnd: State<Boolean>,
    private val _sendingComment: MutableState<Boolean>,
    private val locale: State<String>,
    _postChangeMap: MutableMap<Long, PostChangesValue?>,
    _userChangeMap: MutableMap<Long, UserChangesValue>,
    internal val postQuery: PostQuery,
    internal val _pinComment: MutableState<CommentValue?>,
    override val commentList: SnapshotStateList<CommentValue>,
    internal val _commentHasMore: MutableState<Boolean>,
    internal val _commentLastIndex: MutableState<Long?>,
    internal val _selectedParentComment: MutableState<CommentValue?>,
    override val subCommentList: SnapshotStateList<CommentValue>,
    internal val _subCommentHasMore: MutableState<Boolean>,
    internal val _subCommentLastIndex: MutableState<Long?>,
    override val pagerState: PagerState,
    private val _amplitude: Amplitude,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,

    override val viewModelScope: CoroutineScope,
) : PostAndUserSyncViewModel(_postChangeMap, _userChangeMap), PostObserver, PostViewModelBase,
    CherrypicViewModelBase {

    // Both repositories are resolved once at construction; the token repository, by contrast, is
    // asked again on every token read.
    private val cherrypicRepo = repoProvider.cherrypicRepo()
    private val postRepo = repoProvider.postRepo()

    // The JvmName is needed because the accessToken property's getter would also compile to
    // getAccessToken(), and the two would clash. A missing token becomes an empty string rather
    // than null.
    @JvmName("accessTokenOrEmpty")
    private fun getAccessToken() = repoProvider.tokenRepo().getAccessToken() ?: ""
    // A computed property, so each use reads the current token instead of one captured when the
    // view model was built.
    private val accessToken get() = getAccessToken()
    // Renamed for the same JVM clash, here with the currentPost property's getter.
    @JvmName("currentPostState")
    private fun getCurrentPost() = currentPost
    override val blockedPostIds: List<Long> get() = userDefault.blockedPostIds


    // Both conditions must hold: the token repository reports a login and the user info has
    // finished loading.
    override fun isLogin() =
        (repoProvider.tokenRepo().isLogin() && userDefault.isLoaded)

    // Read once here; a later change to userDefault.selfUserId does not reach this value or the
    // detail requests that use it.
    private val userSelfId = userDefault.selfUserId



    // Takes user.value at construction, so this thumbnail does not follow later changes to the
    // user state.
    override val userProfile = userDefault.user.value.let {
        it?.userProfileThumbnail
    }

    private val bookmarkRepo = repoProvider.bookmarkRepo()
    override val selfId = userDefault.selfUserId
    override val currentBalance = userDefault.cherryBalance

    // Recomputed whenever the pager page or postList changes. It yields null wherever
    // getPostByIndex does, such as an ad page or an index past the loaded posts, so callers must
    // handle null.
    override val currentPost = derivedStateOf {
        val index = pagerState.currentPage

        getPostByIndex(index)

    }

    // False whenever nothing is pinned, so no comment id matches in that case.
    override fun isPinComment(commentId: Long): Boolean {
        val pinned = _pinComment.value
        return pinned != null && commentId == pinned.commentId
    }

    val sendingComment: State<Boolean> get() = _sendingComment

    // The amount is sent with the next top-level comment and cleared only after that comment
    // succeeds.
    fun setCommentDonation(value: Int) {
        _commentDonation.value = value
    }

    override val commentDonation: State<Int?> get() = _commentDonation

    fun clearDonation(){
        _commentDonation.value = null
    }

    override val pinComment: State<CommentValue?> get() = _pinComment

    override val selectedParentComment: State<CommentValue?> get() = _selectedParentComment

    // A non-error response replaces the pin with its data, which may be null and so clears the
    // pin. An error leaves the previous pin in place and only calls onError on the main thread.
    private suspend fun initLoadPinComment(postId: Long, onError: (String) -> Unit) {
        val accessToken = getAccessToken()
        val response = postRepo.getCommentPin(postId, accessToken)

        when (response.isError()) {
            false -> _pinComment.value = response.data
            true -> withContext(Dispatchers.Main) {
                onError(response.message ?: "")
            }

        }

    }

    // On success this records the analytics event and reloads the whole comment list. That reload
    // fetches the pin again, so the newly pinned comment leaves the regular list.
    fun createCommentPin(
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
            val response =
                postRepo.createCommentPin(
                    getAccessToken()!!,
                    postId,
                    commentId
                )

            when (response.isError()) {
                true -> withContext(Dispatchers.Main) {
                    onError(response.message ?: "")
                }

                false -> {
                    _amplitude.track("fix_comment")
                    initLoadCommentList(onError, onDisconnected)
                }
            }
        }

    // Mirrors createCommentPin without analytics; the comment list reload lets the unpinned
    // comment return to the regular list.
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

                false -> {
                    initLoadCommentList(onError, onDisconnected)
                }
            }
        }



    // Success and failure are both reported on the main thread; local comment lists are not
    // changed.
    fun reportComment(
        commentId: Long,
        onError: (errMsg: String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!(isNetworkConnectedNow)) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        val token = getAccessToken()!!
        val response = postRepo.reportComment(commentId = commentId, accessToken = token)
        if (response.isError()) {
            withContext(Dispatchers.Main) {
                reportCommentErrorAction(onError = onError, response = response)
            }
        } else {
            withContext(Dispatchers.Main) {
                onSuccess()
            }
        }
    }

    // Local lists are only updated after the server confirms the deletion, never optimistically.
    fun deleteComment(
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
            accessToken = token
        )
        if (response.isError()) {
            withContext(Dispatchers.Main) {
                deleteCommentError(onError = onError, response = response)
            }
        } else {
            updateCommentDeleted(commentId = commentId, authorForce = authorForce)
        }
    }

    // The breadcrumb is recorded before the request, so it appears even when the like fails.
    fun likeComment(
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
        addInformationBreadCrumb(category = "postPage", message = "like comment@$commentId at post@$postId")
        val token = getAccessToken()!!
        val response = postRepo.likeComment(commentId = commentId, postId = postId, accessToken = token)
        if (response.isError()) {
            withContext(Dispatchers.Main) {
                likeCommentError(onError = onError, response = response)
            }
        } else {
            // The local like count changes only after the server accepts the like.
            updateCommentLike(commentId = commentId, isLiked = true)
        }
    }

    // Applies the same change to every place the comment may be shown: the top-level list, the
    // selected parent and the pin. For example, likeCount 5 becomes 6 when isLiked is true, and
    // goes back to 5 on a later cancel. updateCommentLikeCompletion runs last on the main thread.
    private suspend fun updateCommentLike(commentId: Long, isLiked: Boolean) {
        withContext(Dispatchers.Main) {
            // The snapshot list is edited on the main thread because the UI reads it. indexOf
            // finds the first element equal to the matched comment, and the copy is written into
            // that slot.
            commentList.find { comment -> comment.commentId == commentId }?.let { comment ->
                commentList[commentList.indexOf(comment)] = comment.copy(
                    isLiked = isLiked,
                    likeCount = comment.likeCount + if (isLiked) 1 else -1
                )
            }
        }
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
        withContext(Dispatchers.Main) {
            updateCommentLikeCompletion(updatedCommentId = commentId, updatedState = isLiked)
        }
    }


    // Removes the comment from the top-level list, the selected parent, the pin and the
    // sub-comment list. If the deleted comment is the open parent, the selection is cleared.
    private suspend fun updateCommentDeleted(commentId: Long, authorForce: Boolean) {
        withContext(Dispatchers.Main) {
            // The firstOrNull lookup only skips deleteData when no top-level comment has this id.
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

    // Same flow as likeComment, but passes false so updateCommentLike subtracts one from each
    // matching copy.
    fun cancelLikeComment(
        postId: Long,
        commentId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job = viewModelScope.launch(Dispatchers.IO) {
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

    // Pager indices include ad pages. isAdIndex filters those out, postIndex maps the rest onto
    // postList, and an index past the end gives null.
    override fun getPostByIndex(index: Int): PostDetailValue? {
        if (isAdIndex(index)) return null
        return postList.getOrNull(postIndex(index))
    }

    // Ad pages get a key built from their page index, for example "adKey4". Post pages use the
    // postId, and an index past the loaded posts gives null.
    override fun getPostKey(index: Int): Any? {
        return if (isAdIndex(index)) "adKey$index" else postList.getOrNull(postIndex(index))?.postId
    }

    // Runs on the main thread. Clearing the selection also empties the sub-comment list; selecting
    // a new parent leaves the old sub-comments until initLoadSubCommentList clears them.
    fun setParentComment(parentComment: CommentValue?): Job = viewModelScope.launch(Dispatchers.Main) {
            _selectedParentComment.value = parentComment
            if (parentComment == null) subCommentList.clear()
    }

    // Does nothing unless both a current post and a selected parent exist.
    fun initLoadSubCommentList(onError: (String) -> Unit, onDisconnected: () -> Unit): Job = viewModelScope.launch(
        Dispatchers.IO) {
        val post = currentPost.value ?: return@launch
        val parent = _selectedParentComment.value ?: return@launch

        // The cursor and flag are reset before the connectivity check, so a failed reload never
        // pages from a stale cursor.
        _subCommentHasMore.value = false
        _subCommentLastIndex.value = null

        // The list is cleared before the request. On disconnect or error the thread therefore
        // shows empty rather than the previous parent's replies.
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

        // An unsuccessful response leaves hasMore false from the reset above, so
        // loadMoreSubCommentList stays blocked until the next init.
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

        withContext(Dispatchers.Main) { subCommentList.addAll(list) }

        // Any non-empty page sets hasMore; the end is only detected when a later page comes back
        // empty.
        _subCommentHasMore.value = true
    }



    //MARK: 세부 댓글

    //MARK: 댓글 페이지 로드
    fun loadMoreSubCommentList(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        val postId = currentPost.value?.postId ?: return@launch
        val parentCommentId = _selectedParentComment.value?.commentId ?: return@launch

        // Stops once an empty page has been seen or the init has not yet succeeded.
        if(!_subCommentHasMore.value)return@launch

        if(!isNetworkConnectedNow()){
            withContext(Dispatchers.Main){
                onDisconnected()
            }
            return@launch
        }

        addInformationBreadCrumb("postPage","loadMoreSubcommentList")

        // The last sub-comment id from the previous page is passed as the cursor. For example, if
        // that page ended with comment 812, this request carries 812.
        val res = postRepo.getSubCommentList(
            getAccessToken(),
            postId,
            parentCommentId,
            _subCommentLastIndex.value
        )

        if(res.isNotSuccessFul()){
            withContext(Dispatchers.Main){
                onError(res.message ?: "")
            }
            return@launch
        }

        val newList = res.data
        // An empty page ends paging and leaves the cursor on the last id already loaded.
        if(newList.isNullOrEmpty()){
            _subCommentHasMore.value = false
            return@launch
        }

        _subCommentHasMore.value = true
        _subCommentLastIndex.value = newList.last().commentId

        withContext(Dispatchers.Main){
            subCommentList.addAll(newList)
        }
    }


    //MARK: 글 등록 및 삭제
    fun addComment(
        message: String,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit,
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if(!isNetworkConnectedNow()){
            withContext(Dispatchers.Main){
                onDisconnected()
            }
            return@launch
        }

        // Stays true for the whole request and the reloads that follow. The finally block resets
        // it on error, on early return and on cancellation alike.
        _sendingComment.value = true
        try{
            // The donation may be null, which sends a comment without cherries.
            val res = postRepo.createComment(
                getAccessToken()!!,
                currentPost.value!!.postId,
                _commentDonation.value,
                message
            )

            if(res.isError()){
                withContext(Dispatchers.Main){
                    onError(res.message ?: "")
                }
                return@launch
            }

            // Read again after the request; it is still the sent amount because clearDonation runs
            // only further down.
            val donation = _commentDonation.value
            if(donation != null){
                _amplitude.track("don_comment", mapOf("price" to donation))
                logEventFirebase("don_comment"){
                    putInt("price", donation)
                }
            }

            // The joins make the comment list and the post refresh finish before the donation is
            // cleared, the balance is reloaded and onSuccess runs.
            initLoadCommentList(onError,onDisconnected).join()
            refreshCurrentPost(onError,onDisconnected).join()
            clearDonation()
            userDefault.loadCherryBalance(getAccessToken()!!)

            withContext(Dispatchers.Main){
                onSuccess()
            }
        }finally {
            _sendingComment.value = false
        }
    }

    // Unlike addComment, this does not touch the sending flag, record analytics or reload any list
    // before onSuccess.
    fun addSubCommentByParentComment(
        message: String,
        parentCommentId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if(!isNetworkConnectedNow()){
            withContext(Dispatchers.Main){
                onDisconnected()
            }
            return@launch
        }

        val res = postRepo.createSubComment(
            getAccessToken()!!,
            currentPost.value!!.postId,
            parentCommentId,
            message
        )

        if(res.isError()){
            withContext(Dispatchers.Main){
                onError(res.message ?: "")
            }
            return@launch
        }

        withContext(Dispatchers.Main){
            onSuccess()
        }
    }

    // Follows the same sequence as addComment, with an image in place of text: flag the send,
    // create, record any donation, reload, clear the donation, reload the balance.
    fun addImageComment(
        image: Bitmap?,
        imageRatio: Float?,
        usedSticker: Boolean?,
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

        _sendingComment.value = true

        try {

            val accessToken = getAccessToken()!!
            // 댓글 추가
            val result =
                postRepo.createComment(accessToken, currentPost.value!!.postId, _commentDonation.value, image = image, imageRatio = imageRatio, usedSticker = usedSticker)
            if (isError(result)) {
                withContext(Dispatchers.Main) {
                    onError.invoke(result.message)
                }
                return@launch
            }

            _commentDonation.value?.let {
                _amplitude.track("don_comment", mapOf("price" to it))
                logEventFirebase("don_comment") {
                    param("price", it.toLong())
                }
            }

            // Both reloads are joined before clearDonation, so the refreshed post reflects the
            // comment just added.
            val cList = initLoadCommentList(onError, onDisconnected)

            cList.join()
            refreshCurrentPost(onError, onDisconnected).join()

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

    // Creates an image reply under parentCommentId and, like the text version, reloads nothing
    // before onSuccess.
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
                onError.invoke(result.message)
            }
            return@launch
        }

        withContext(Dispatchers.Main) {
            onSuccess.invoke()
        }
    }

    // Returns without any request when no parent comment is selected.
    fun refreshParentComment(onError: (String) -> Unit, onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            val parentId = _selectedParentComment.value?.commentId ?: return@launch

            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }

            // 해당 부모 댓글 로드
            val result = postRepo.getComment(getAccessToken(), currentPost.value!!.postId, parentId)
            if (isError(result)) {
                withContext(Dispatchers.Main) {
                    onError.invoke(result.message)
                }
                return@launch
            }

            val payload = result.data
            // A successful response with no data is reported with a fixed message, so the UI still
            // receives an error.
            if (payload == null) {
                withContext(Dispatchers.Main) {
                    onError.invoke("부모 댓글을 새로고침 할 수 없습니다.")

                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                // The whole result and the parent id are passed on, so the update runs on the main
                // thread.
                refreshParentCommentUpdateAction(this@PostViewModel, result, parentId)
            }
        }



   // The analytics event is recorded only for a new follow. An unfollow or a follow goes through
   // handleUserChanged and so reaches every loaded post by that user and the user change map.
   suspend fun updateFollow(userId: Long, changedFollow: Boolean) {
      if (changedFollow) {
         _amplitude.track("follow", mapOf("where" to "post_page"))
      }

      handleUserChanged(userId, UserChangesValue(changedFollow))
   }

   // Likes are stored as bookmarks. On success the changed post is sent to observers and recorded
   // in the change map. Both take a count derived from the passed snapshot, for example likedCount
   // 10 becomes 11.
   fun addLike(
      post: PostDetailValue,
      onError: (content: String) -> Unit,
      onInternetDisconnected: () -> Unit,
   ) =
      viewModelScope.launch(Dispatchers.IO) {
         if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
               onInternetDisconnected()
            }
            return@launch
         } else {
            addInformationBreadCrumb(
               "postPage",
               "like post@${post.postId}"
            )

            // 좋아요를 더해야 하는 post
            when (val res = bookmarkRepo.addBookmark(getAccessToken()!!, post.postId)) {
               is ApiState.Success -> {
                  // amplitude 이벤트 보내기
                  _amplitude.track(
                     "likey_post",
                     mapOf(
                        "where" to "post_page",
                        "postId" to post.postId,
                        "user_taglist" to userDefault.followingTagsForAmplitude
                     )
                  )

                  logEventFirebase("likey_post") {
                     param("postId", post.postId)
                  }
                  // The same copy is built twice, so observers and the change map get equal values
                  // for this post.
                  _postObservable.notifyObservers(
                     postId = post.postId,
                     post = post.copyChanges(
                        isLiked = true,
                        likedCount = post.likedCount + 1
                     )
                  )
                  putChange(
                     postId = post.postId,
                     changes = post.copyChanges(
                        isLiked = true,
                        likedCount = post.likedCount + 1
                     )
                  )
               }

               else -> {
                  withContext(Dispatchers.Main) {
                     // Any non-success state, including Empty, is reported as its toString text.
                     onError(res.toString())
                  }
               }
            }
         }
      }

   // Reverses addLike: on success isLiked becomes false and the count drops by one from the passed
   // snapshot, for example 10 to 9.
   fun deleteLike(
      post: PostDetailValue,
      onError: (String) -> Unit,
      onInternetDisconnected: () -> Unit,
   ) =
      viewModelScope.launch(Dispatchers.IO) {
         if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
               onInternetDisconnected()
            }
            return@launch
         } else {
            when (val res =
               bookmarkRepo.deleteBookmark(getAccessToken()!!, post.postId)) {
               is ApiState.Success -> {
                  _postObservable.notifyObservers(
                     postId = post.postId,
                     post = post.copyChanges(
                        isLiked = false,
                        likedCount = post.likedCount - 1
                     )
                  )
                  putChange(
                     postId = post.postId,
                     changes = post.copyChanges(
                        isLiked = false,
                        likedCount = post.likedCount - 1
                     )
                  )
               }
               else -> {
                  withContext(Dispatchers.Main) {
                     onError(res.toString())
                  }
               }
            }
         }
      }

   // A successful block changes no local state here; only a failure is reported.
   fun blockPost(
      postId: Long,
      onError: (String) -> Unit,
      onDisconnected: () -> Unit
   ) = viewModelScope.launch(Dispatchers.IO) {
      if (!isNetworkConnectedNow()) {
         withContext(Dispatchers.Main) {
            onDisconnected()
         }
         return@launch
      } else {
         val res = cherrypicRepo.blockPostByPostId(
            getAccessToken()!!,
            postId
         )
         if (res.isError()) {
            withContext(Dispatchers.Main) {
               onError(res.toString())
            }
         }
      }
   }

   // As blockPost: only an error reaches the caller, and nothing local changes on success.
   fun cancelBlockPost(
      postId: Long,
      onError: (String) -> Unit,
      onDisconnected: () -> Unit
   ) = viewModelScope.launch(Dispatchers.IO) {
      if (!isNetworkConnectedNow()) {
         withContext(Dispatchers.Main) {
            onDisconnected()
         }
         return@launch
      } else {
         val res = cherrypicRepo.unblockPostByPostId(getAccessToken()!!, postId)
         if (res.isError()) {
            withContext(Dispatchers.Main) {
               onError(res.toString())
            }
         }
      }
   }



    // The post id is taken from the pager's current post before the connectivity check.
    fun editPostDescription(
        userInputDescription: String,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        val pId = currentPost.value!!.postId

        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        // Splits the raw input into description text and a tag list, and both are sent to the
        // server.
        val (pDescription, pTags) = getDescriptionAndTagListFromString(userInputDescription)
        val repoResponse = postRepo.editPostDescription(accessToken!!, pId, pDescription, pTags)

        if (repoResponse.isError()) {
            withContext(Dispatchers.Main) { editPostDescriptionError(onError, repoResponse) }
            return@launch
        }

        // onSuccess runs before observers are notified, so the UI may close its editor before the
        // new text is broadcast.
        withContext(Dispatchers.Main) { editPostDescriptionSuccess(onSuccess) }

        val data = repoResponse.data ?: return@launch

        // The broadcast uses the server's returned description and tags, mapped into
        // PostDetailTagValue, rather than the user's raw input. If the response has no data,
        // nothing is broadcast.
        _postObservable.notifyObservers(
            pId,
            currentPost.value!!.copyChanges(
                description = data.description,
                tags = data.tags.map { PostDetailTagValue(tagId = it.id, tagName = it.name) },
            )
        )
    }

    // Re-fetches the current page's post; on an ad page or an index past the list, it returns
    // after the connectivity check without any request.
    fun refreshCurrentPost(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val pId = currentPost.value?.postId ?: return@launch

        val repoResponse = postRepo.getPostById(
            accessToken,
            userSelfId = userSelfId,
            currentPost.value!!
        )

        if (repoResponse.isError()) {
            withContext(Dispatchers.Main) { refreshCurrentPostErrorAction(onError, repoResponse) }
            return@launch
        }

        // The view model itself is passed, so the refreshed post is written into its state on the
        // main thread.
        withContext(Dispatchers.Main) { refreshCurrentPostUpdateAction(this@PostViewModel, repoResponse) }
    }

    // Runs on the main thread because PostChangedHandler edits the snapshot state the UI reads.
    override suspend fun handlePostChanged(
        postId: Long,
        changes: PostChangesValue
    ) = withContext(Dispatchers.Main) {
        PostChangedHandler(changes, this@PostViewModel, postId)()
    }

    override suspend fun handleUserChanged(
        userId: Long,
        changes: UserChangesValue
    ) = withContext(Dispatchers.Main) {
        // Every loaded post matched by UserIdMatchFilter(userId) gets the user change, and the
        // change is then recorded so other pages can read it.
        updateData(postList, UserIdMatchFilter(userId), UserChangeApplier(changes))
        putChange(userId, changes)
    }

    // After the server accepts the delete, the caller is notified, a null change is recorded for
    // the post, and this view model unsubscribes from the observable.
    fun deletePostByPostId(
        postId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val repoResponse = postRepo.deletePost(
            accessToken!!,
            postId = postId
        )

        if (repoResponse.isError()) {
            withContext(Dispatchers.Main) { deletePostError(onError, repoResponse) }
            return@launch
        }

        withContext(Dispatchers.Main) { deletePostSuccess(onSuccess) }

        putChange(
            postId,
            null
        )

        // The deletion reaches the other pages through the change map above (observers take only
        // non-null changes); this view model then unsubscribes from the removed post's updates.
        _postObservable.unsubscribe(observer = this@PostViewModel)
    }


    // 댓글 목록

    /**
     * 댓글 목록을 처음 불러오는 함수
     * @param onError : 에러일 때 처리하는 함수
     */
    fun initLoadCommentList(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        // prepareCommentList runs first on the main thread, even if the device then turns out to
        // be offline.
        withContext(Dispatchers.Main) { prepareCommentList(this@PostViewModel) }

        // 네트워크 확인
        if (!isNetworkConnectedNow()) { withContext(Dispatchers.Main) { notifyDisconnected(onDisconnected) }; return@launch }

        // Returns without loading comments while the pager shows an ad page or no post yet.
        val post = getCurrentPost().value ?: return@launch
        val postId = post.postId

        addInformationBreadCrumb("postPage","initLoadCommentList")

        // 작성자가 체리피커라면 핀 댓글 불러오기
        if (post.userIsCherrypicker) { initLoadPinComment(postId, onError) }

        // 댓글 목록 초기화 시작
        val res = postRepo.getCommentList(accessToken = getAccessToken(), postId = postId)
        if (res.isNotSuccessFul()) { withContext(Dispatchers.Main) { notifyError(onError, res, this@PostViewModel) }; return@launch }
        // 핀 등록된 댓글은 목록에서 제외
        val commentList = res.data?.filterNot { _pinComment.value.let { pin -> pin != null && pin.commentId == it.commentId } }
        // A page that is empty after filtering stops paging, even if the server returned only the
        // pinned comment.
        if (!commentList.isNullOrEmpty()) {
            _commentHasMore.value = true
            _commentLastIndex.value = commentList.last().commentId
            withContext(Dispatchers.Main) { applyCommentList(this@PostViewModel, commentList) }
        } else {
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

        // The has-more check above comes first, so an exhausted list returns silently even when
        // offline.
        if (!isNetworkConnectedNow()) { withContext(Dispatchers.Main) { notifyDisconnected(onDisconnected) }; return@launch }

        addInformationBreadCrumb("postPage","loadMoreCommentList")

        // The cursor is the last id kept after filtering out the pin on the previous page.
        val res = postRepo.getCommentList(
            accessToken = getAccessToken(),
            postId = getCurrentPost().value!!.postId,
            lastIndex = _commentLastIndex.value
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
        // Looks up the comment on firstPostId, the post the page opened with, not the post
        // currently shown in the pager.
        if (!isNetworkConnectedNow()) { withContext(Dispatchers.Main) { notifyDisconnected(onDisconnected) }; return@launch }
        val commentRes = postRepo.getComment(getAccessToken(), postId = firstPostId, commentId = commentId)
        val parentCommentId = commentRes.data?.parentCommentId
        // A reply is swapped for its parent so the thread opens at the top-level comment. If the
        // first lookup failed, its own failed result is used below.
        val res =
            if (commentRes.data != null && parentCommentId != null)  { postRepo.getComment(getAccessToken(), firstPostId, commentId = parentCommentId) }
            else { commentRes }

        if (res.isNotSuccessFul()) {
            withContext(Dispatchers.Main) { notifyError(onError, res) }
        } else {
            withContext(Dispatchers.Main) { applySelectedComment(this@PostViewModel, res) }
        }
    }



    // Loads the single post the page was opened for, sets the paging cursor, and only then lets
    // loadMorePosts run.
    fun initLoadPostsByFirstPostId(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {

            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }
            addInformationBreadCrumb(
                "postPage",
                "initLoadPostList",
            )
            // The flag is cleared first so loadMorePosts stays blocked while this load is in
            // flight.
            withContext(Dispatchers.Main) { _postHasMore.value = false }

            // Fetch the first post according to the query mode; unsupported modes end as an error.
            @Suppress("RedundantSuppression", "REDUNDANT_ELSE_IN_WHEN")
            val firstPostData: ApiState<Pair<Long, Any?>> = when (postQuery.mode) {
                // Both modes fetch the post by id and pair it with firstPostId. Error and empty
                // results become the matching ApiState, with no data.
                EModePostPageQuery.POST,
                EModePostPageQuery.BEST,
                -> {
                    val post = cherrypicRepo.getPostById(
                        accessToken = accessToken,
                        postId = firstPostId,
                        userSelfId = userSelfId,
                    )
                    if (isError(post)) {
                        ApiState.Error(post.message)
                    } else if (isEmpty(post) || post.data == null) {
                        ApiState.Empty(appContext)
                    } else {
                        ApiState.Success(firstPostId to post.data)
                    }
                }

                // Requests one bookmarked post from the query's cursor and takes the first item of
                // that page. The pair again uses firstPostId as its first value.
                EModePostPageQuery.BOOKMARK -> {
                    val firstBookmarkPostRes = cherrypicRepo.getBookmarkPostsByFolderId(
                        accessToken = accessToken!!,
                        lastIndex = postQuery.lastIndex,
                        bookmarkFolderId = postQuery.bookmarkFolderId,
                        pageSize = 1,
                    )

                    if (isError(firstBookmarkPostRes)) {
                        ApiState.Error(firstBookmarkPostRes.message)
                    } else {
                        val data = firstBookmarkPostRes.data as? Pair<*, *>
                        val firstBookmarkPost = data?.second as? List<*>
                        if (
                            isEmpty(firstBookmarkPostRes) ||
                            (data == null) ||
                            (firstBookmarkPost == null) ||
                            firstBookmarkPost.isEmpty()
                        ) {
                            ApiState.Empty(appContext)
                        } else {
                            ApiState.Success(firstPostId to firstBookmarkPost.first())
                        }
                    }
                }

                else -> {
                    ApiState.Error("")
                }
            }

            // Error and Empty states carry no data, so every failure path above ends in the same
            // branch.
            val firstPostPair = firstPostData.data

            if (firstPostPair == null) {
                withContext(Dispatchers.Main) {
                    _postHasMore.value = false
                    onError("")
                }
                return@launch
            }

            val (firstPostLastIndex, firstPostValue) = firstPostPair
            val firstPost = firstPostValue as PostValue?
            if (firstPost == null) {
                withContext(Dispatchers.Main) {
                    _postHasMore.value = false
                    onError("")
                }
                return@launch
            }

            // The loaded post must be the one requested and must not have status "stopped";
            // otherwise the page reports an empty error.
            if ((firstPost.postId != firstPostId) || (firstPost.status == "stopped")) {
                withContext(Dispatchers.Main) {
                    _postHasMore.value = false
                    onError("")
                }
                return@launch
            }
            // Only POST mode with no cursor in the query starts paging with a null cursor. Every
            // other case uses firstPostId, for example 500, as the lastIndex of the next request.
            if ((postQuery.mode == EModePostPageQuery.POST) && (postQuery.lastIndex == null)) {
                _postLastIndex.value = null
            } else {
                _postLastIndex.value = firstPostLastIndex
            }

            // The join makes the first post reach postList before paging is enabled.
            getPostDetailByPost(
                accessToken = accessToken,
                postValue = firstPost,
                onError = onError,
                onDisconnected = onDisconnected,
                onSuccess = { AddPostToList(this@PostViewModel)(it) }
            ).join()

            // Set even when the detail request failed, so loadMorePosts can still try to fill the
            // list.
            _postHasMore.value = true
        }
    }



    fun loadMorePosts(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // Blocks until initLoadPostsByFirstPostId finishes, and after any failed page.
        if (!_postHasMore.value) return@launch
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        addInformationBreadCrumb("postPage", "loadMorePostList")

        // The query mode picks the repository call. BOOKMARK asks for a page size of 1, so each
        // call adds at most one bookmarked post.
        val response: ApiState<Pair<Long?, List<PostValue>>> = when (postQuery.mode) {
            EModePostPageQuery.POST -> cherrypicRepo.getQueryPosts(
                accessToken,
                _postLastIndex.value,
                postQuery.category,
                postQuery.productFilter,
                postQuery.priceFilter,
                postQuery.tagId,
                postQuery.description,
                postQuery.userId,
                postQuery.myId,
                postQuery.followerSelfId,
                postQuery.postFolderId,
                locale.value,
            )

            EModePostPageQuery.BEST -> cherrypicRepo.getQueryBestPosts(
                accessToken,
                _postLastIndex.value,
                postQuery.category,
                postQuery.myId,
                postQuery.tagId,
                postQuery.productFilter,
                postQuery.priceFilter,
                locale.value,
                1,
            )

            EModePostPageQuery.BOOKMARK -> cherrypicRepo.getBookmarkPostsByFolderId(
                accessToken!!,
                _postLastIndex.value,
                postQuery.bookmarkFolderId,
                1,
            )

            else -> ApiState.Error("")
        }

        // Any failure resets the cursor and stops paging. Only an Error is shown to the user,
        // while Empty ends paging silently.
        if (response.isNotSuccessFul()) {
            _postLastIndex.value = null
            _postHasMore.value = false
            val error = response
            if (error is ApiState.Error) {
                withContext(Dispatchers.Main) {
                    onError(error.message)
                }
            }
            return@launch
        }

        _postHasMore.value = true
        // The server's cursor replaces the old one before the items are handled, so a recursive
        // call below continues from here.
        _postLastIndex.value = response.data?.first

        val items = response.data?.second ?: return@launch
        var hasDuplicate = false
        // Details are fetched one at a time and each is joined. New posts are therefore appended
        // in page order, and posts already in the list are skipped.
        items.forEach { remotePost ->
            val existingPost = postList.find { it.postId == remotePost.postId }
            if (existingPost == null) {
                val detailLoadJob = getPostDetailByPost(
                    accessToken = accessToken,
                    postValue = remotePost,
                    onError = onError,
                    onDisconnected = onDisconnected,
                ) { postDetailValue ->
                    postList.add(postDetailValue)
                }
                detailLoadJob.join()
            } else {
                // Post is already in the list: request the next page once this page is processed.
                hasDuplicate = true
            }
        }
        // A page that repeated a loaded post triggers another page load right away. This repeats
        // until a page has no repeats or a request fails.
        if (hasDuplicate) {
            loadMorePosts(
                onError = onError,
                onDisconnected = onDisconnected,
            )
        }
    }

    // A null token is sent as an empty string. onSuccess runs on the main thread so it can edit
    // snapshot lists, and it is skipped when the response has no data.
    private fun getPostDetailByPost(
        accessToken: String?,
        postValue: PostValue,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: (PostDetailValue) -> Unit,
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val postResponse = postRepo.getPostById(
            accessToken ?: "",
            userSelfId,
            postValue,
        )
        if (postResponse.isError()) {
            withContext(Dispatchers.Main) {
                if (postResponse is ApiState.Error) {
                    onError(postResponse.message)
                }
            }
            return@launch
        }

        postResponse.data?.let { postDetailValue ->
            withContext(Dispatchers.Main) {
                onSuccess(postDetailValue)
            }
        }
    }
}

/**
 * Builds a PostViewModel over remembered state holders, so state set through one instance survives
 * in the holders that later instances get.
 */
@Composable
fun getPostViewModel(postId: Long, postQuery: PostQuery): PostViewModel {
    val amplitude = getAmplitude()

    val postList = rememberSnapshotStateList<PostDetailValue>()

    // Page count: every post plus one extra page per full group of four, and one more when three or more are left over
    fun getPostSize(): Int =
        postList.size + postList.size / 4 + if (postList.size % 4 >= 3) 1 else 0

    // The page count lambda reads postList each time, so the pager grows as posts are added. For
    // example, 7 posts give 7 + 1 + 1 = 9 pages, 4 give 5, and 2 give 2.
    val pagerState = rememberPagerState {
        getPostSize()
    }
    val repositoryProvider = getRepositoryProvider()
    val userInfo = getUserInfo()
    // True only on the pager's last page. With no posts the last index is -1, which currentPage
    // never equals, so it stays false.
    val isLast = remember {
        derivedStateOf {
            pagerState.currentPage == getPostSize() - 1
        }
    }
    val postObservable = getPostObservable()

    // Hide Comments
    val isCommentsHidden = rememberSaveable { mutableStateOf(false) }
    val hiddenCommentsUserId = rememberSaveable { mutableStateOf<Long?>(null) }

    val postChangesMap = rememberSaveable { mutableMapOf<Long, PostChangesValue?>() }
    val userChangesMap = rememberSaveable { mutableMapOf<Long, UserChangesValue>() }
    val firstLevelCommentList = rememberSnapshotStateList<CommentValue>()

    val isSecondLevelCommentsHidden = rememberSaveable { mutableStateOf(false) }
    val hiddenSecondLevelCommentUserId = rememberSaveable { mutableStateOf<Long?>(null) }

    val selectedFirstLevelComments = rememberSaveable { mutableStateOf<CommentValue?>(null) }
    val secondLevelComments = rememberSnapshotStateList<CommentValue>()

    val isWriteFirstLevelComment = rememberSaveable { mutableStateOf(false) }
    val writeFirstLevelPostId = rememberSaveable { mutableStateOf<Long?>(null) }
    val writeFirstLevelComment = rememberSaveable { mutableStateOf<CommentValue?>(null) }

    val lastHide = rememberSaveable { mutableStateOf<Int?>(null) }
    val postStatistics = rememberSaveable { mutableStateOf<Boolean>(false) }

    val locale = rememberLocale()
    val context = getApplication()
    val coroutineScope = rememberCoroutineScope()
    val commentDonation = rememberSaveable { mutableStateOf<Int?>(null) }
    val postHasMore = rememberSaveable { mutableStateOf(false) }
    val postLastIndex = rememberSaveable { mutableStateOf<Long?>(null) }
    val sendingComment = rememberSaveable { mutableStateOf(false) }
    val pinComment = rememberSaveable { mutableStateOf<CommentValue?>(null) }
    // Comment paging starts enabled, so loadMoreCommentList may run before initLoadCommentList.
    // Post and sub-comment paging start disabled until their init loads succeed.
    val commentHasMore = rememberSaveable { mutableStateOf(true) }
    val commentLastIndex = rememberSaveable { mutableStateOf<Long?>(null) }
    val subCommentHasMore = rememberSaveable { mutableStateOf(false) }
    val subCommentLastIndex = rememberSaveable { mutableStateOf<Long?>(null) }
    // A new instance is built on every call of this function, each wrapping the same remembered
    // holders.
    val viewModel = PostViewModel(
        _commentDonation = commentDonation,
        _postObservable = postObservable,
        firstPostId = postId,
        postList = postList,
        _postHasMore = postHasMore,
        _postLastIndex = postLastIndex,
        reachedEnd = isLast,
        _sendingComment = sendingComment,
        locale = locale,
        _postChangeMap = postChangesMap,
        _userChangeMap = userChangesMap,
        postQuery = postQuery,
        _pinComment = pinComment,
        commentList = firstLevelCommentList,
        _commentHasMore = commentHasMore,
        _commentLastIndex = commentLastIndex,
        _selectedParentComment = selectedFirstLevelComments,
        subCommentList = secondLevelComments,
        _subCommentHasMore = subCommentHasMore,
        _subCommentLastIndex = subCommentLastIndex,
        pagerState = pagerState,
        _amplitude = amplitude,
        application = context,
        repoProvider = repositoryProvider,
        userDefault = userInfo,
        viewModelScope = coroutineScope,
    )
    // Subscribing lets this instance receive handlePostChanged calls for post changes published
    // through the observable.
    postObservable.subscribe(viewModel)
    return viewModel
}
