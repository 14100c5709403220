package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostViewModel(
    private val _postHasMore: MutableState<Boolean>,
    private val _postLastIndex: MutableState<Long?>,
    private val locale: State<String>,
    val postQuery: PostQuery,
    private val cherrypicRepo: CherrypicRepository,
    private val postRepo: PostRepository,
    private val userSelfId: Long?,
) : PostAndUserSyncViewModel(), PostObserver, PostViewModelBase, CherrypicViewModelBase {

    fun loadMorePosts(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // Once hasMore is false this job completes immediately, without a network check or
        // request.
        if (!_postHasMore.value) return@launch
        if (!isNetworkConnectedNow()) {
            // Callbacks are switched to the main dispatcher because the work runs on IO.
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        addInformationBreadCrumb("postPage", "loadMorePostList")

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

            // The last argument, 1, is passed as-is to the best-posts query.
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

        // Any failure, including an unhandled mode, ends paging: the cursor is cleared and hasMore
        // is set false, so later calls return early at the first check.
        if (response.isNotSuccessFul()) {
            _postLastIndex.value = null
            _postHasMore.value = false
            val error = response
            // Only ApiState.Error carries a message; other unsuccessful states stop paging without
            // notifying the caller.
            if (error is ApiState.Error) {
                withContext(Dispatchers.Main) {
                    onError(error.error)
                }
            }
            return@launch
        }

        // Paging continues after every successful page; it only stops on a failed response.
        _postHasMore.value = true
        // The first element of the pair is the cursor for the next page; a null here means the
        // next request starts with no index.
        _postLastIndex.value = response.data?.first

        // A successful response with null data leaves the cursor already advanced and hasMore
        // true, so the next call resumes from the new index.
        val items = response.data?.second ?: return@launch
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
                // Joining keeps each detail fetch in order, so posts are appended to postList in
                // the sequence the page returned them.
                detailLoadJob.join()
            } else {
                // Post is already in the list: request the next page instead.
                loadMorePosts(
                    onError = onError,
                    onDisconnected = onDisconnected,
                )
            }
        }
    }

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
            accessToken,
            userSelfId,
            postValue,
        )
        // Only the error state triggers onError; a successful response with null data ends
        // silently without calling onSuccess.
        if (postResponse.isError()) {
            withContext(Dispatchers.Main) {
                if (postResponse is ApiState.Error) {
                    onError(postResponse.error)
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
