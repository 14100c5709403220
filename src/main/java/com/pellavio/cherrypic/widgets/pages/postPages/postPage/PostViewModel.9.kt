package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.utils.apiState.isEmpty
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the first post of a post page for the given query mode, then enables paging through
 * further posts.
 */
class PostViewModel(
    private val cherrypicRepo: CherrypicRepository,
    internal val postQuery: PostQuery,
    private val firstPostId: Long,
    private val userSelfId: Long?,
) : PostAndUserSyncViewModel(), PostViewModelBase, PostObserver, CherrypicViewModelBase {

    private val _postLastIndex: MutableState<Long?> = mutableStateOf(null)
    private val _postHasMore: MutableState<Boolean> = mutableStateOf(false)

    fun initLoadPostsByFirstPostId(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {

            // When offline, the callback runs and no state is changed.
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }
            addInformationBreadCrumb(
                "postPage",
                "initLoadPostList",
            )
            // hasMore is cleared before fetching, so no further pages are requested while the
            // first post is reloading.
            withContext(Dispatchers.Main) { _postHasMore.value = false }

            // Fetch the first post according to the query mode; unsupported modes end as an error.
            @Suppress("RedundantSuppression", "REDUNDANT_ELSE_IN_WHEN")
            val firstPostData: ApiState<Pair<Long, Any?>> = when (postQuery.mode) {
                EModePostPageQuery.POST,
                EModePostPageQuery.BEST,
                -> {
                    val post = cherrypicRepo.getPostById(
                        accessToken = accessToken,
                        postId = firstPostId,
                        userId = userSelfId,
                    )
                    if (isError(post)) {
                        ApiState.Error(exception = post.message)
                    } else if (isEmpty(post) || post.data == null) {
                        ApiState.Empty(appContext)
                    } else {
                        ApiState.Success(firstPostId to post.data)
                    }
                }

                EModePostPageQuery.BOOKMARK -> {
                    // number = 1 asks for a single bookmark entry; the !! throws if no access
                    // token is held.
                    val firstBookmarkPostRes = cherrypicRepo.getBookmarkPostsByFolderId(
                        accessToken = accessToken!!,
                        lastIndex = postQuery.lastIndex,
                        folderId = postQuery.bookmarkFolderId,
                        number = 1,
                    )

                    if (isError(firstBookmarkPostRes)) {
                        ApiState.Error(exception = firstBookmarkPostRes.message)
                    } else {
                        // The response is expected as a pair whose second element is the post
                        // list; any other shape falls through to Empty.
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
                            // The pair's first element is firstPostId, not an index taken from the
                            // bookmark response.
                            ApiState.Success(firstPostId to firstBookmarkPost.first())
                        }
                    }
                }

                else -> {
                    ApiState.Error(exception = "")
                }
            }

            val firstPostPair = firstPostData.data

            // Error and Empty states carry no data, so both end here with an empty error message.
            if (firstPostPair == null) {
                withContext(Dispatchers.Main) {
                    _postHasMore.value = false
                    onError("")
                }
                return@launch
            }

            val (firstPostLastIndex, firstPostValue) = firstPostPair
            // This cast throws if the payload is a non-null value of another type.
            val firstPost = firstPostValue as PostValue?
            if (firstPost == null) {
                withContext(Dispatchers.Main) {
                    _postHasMore.value = false
                    onError("")
                }
                return@launch
            }

            // A post whose id differs from the requested one, or whose status is "stopped", is
            // treated as a failed load and is never shown.
            if ((firstPost.postId != firstPostId) || (firstPost.status == "stopped")) {
                withContext(Dispatchers.Main) {
                    _postHasMore.value = false
                    onError("")
                }
                return@launch
            }
            // In POST mode without a query lastIndex the paging cursor stays null; otherwise it is
            // the first element of the pair, which is always firstPostId (e.g. firstPostId 42
            // gives cursor 42).
            if ((postQuery.mode == EModePostPageQuery.POST) && (postQuery.lastIndex == null)) {
                _postLastIndex.value = null
            } else {
                _postLastIndex.value = firstPostLastIndex
            }

            // join() makes hasMore turn true only after the detail load for the first post has
            // finished.
            getPostDetailByPost(
                accessToken = accessToken,
                postValue = firstPost,
                onError = onError,
                onDisconnected = onDisconnected,
                onSuccess = { }
            ).join()

            _postHasMore.value = true
        }
    }

}
