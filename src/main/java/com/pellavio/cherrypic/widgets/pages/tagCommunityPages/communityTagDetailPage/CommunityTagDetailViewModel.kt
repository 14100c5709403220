/*
 * Backs a community-tag detail screen: it loads the tag's info, then pages through the tag's posts
 * in BEST or RECENT order, and handles follow, unfollow, like and unlike requests. All screen
 * state lives in the MutableState and SnapshotStateList objects passed to the constructor; this
 * class only reads and writes them. init must run first, because loadMoreCommunityTagPosts depends
 * on the _lastIndex cursor and the _hasNext flag that an initial load sets. Network work runs on
 * Dispatchers.IO, while every change to _tagPosts and every caller callback is switched onto
 * Dispatchers.Main. Post and user changes that arrive through PostObserver are applied to the
 * loaded list and passed on with putChange.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue
import com.pellavio.cherrypic.repositories.repo.BookmarkRepository
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.repositories.repo.TagRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase
import com.pellavio.cherrypic.utils.analytics.firebase.param
import com.pellavio.cherrypic.sync.updateValues.applyChanges
import com.pellavio.cherrypic.utils.apiState.isEmpty
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.snapshotStateList.updateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommunityTagDetailViewModel(
    _postChangeMap: MutableMap<Long, PostChangesValue?>,
    _userChangeMap: MutableMap<Long, UserChangesValue>,
    private val _category: MutableState<ESubcategoryHome>,
    private val _refreshingTagPosts: MutableState<Boolean>,
    val tagId: Long,
    private val _tagValue: MutableState<CommunityTagValue?>,
    internal val _tagPosts: SnapshotStateList<PostValue>,
    private val _hasNext: MutableState<Boolean>,
    private val _lastIndex: MutableState<Long?>,
    private val _amplitude: Amplitude,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
    private val locale : State<String>,
) : PostAndUserSyncViewModel(
    _postChangeMap = _postChangeMap,
    _userChangeMap = _userChangeMap,
), PostObserver, CherrypicViewModelBase{
    /**
     * Read-only view of _category; its BEST or RECENT value decides whether the paging methods
     * call getBestPosts or getHomePosts.
     */
    val category : State<ESubcategoryHome> get() = _category

    val refreshingTagPosts: State<Boolean> get() = _refreshingTagPosts
    /**
     * Read from _tagValue on each access, so it is null until loadCommunityTag has succeeded at
     * least once.
     */
    val tagValue: CommunityTagValue?
        get() = _tagValue.value

    private val tagRepo: TagRepository
            = repoProvider.tagRepo()
    /**
     * A getter rather than a stored value, so each request uses whatever token the token
     * repository holds at that moment.
     */
    private val accessToken: String?
        get() = repoProvider.tokenRepo().getAccessToken()
    /**
     * Unlike accessToken, this is read only once, when the view model is built.
     */
    private val userId = userDefault.selfUserId
    private val cherrypicRepo: CherrypicRepository
            = repoProvider.cherrypicRepo()
    private val bookmarkRepo: BookmarkRepository
            = repoProvider.bookmarkRepo()
    val cherryBalance: State<Int> = userDefault.cherryBalance

    val tagPosts : SnapshotStateList<PostValue>
        get() = _tagPosts

    /**
     * The latest paging job. loadMoreCommunityTagPosts checks it to drop overlapping requests, and
     * initLoadCommunityTagPosts cancels it so an older page cannot be appended to a list that has
     * just been reset.
     */
    private var loadMoreJob: Job? = null

    /**
     * Builds a POST-mode query for this tag, passing postId + 1 rather than postId (for example 41
     * becomes 42) and leaving the four middle arguments null; all arguments are positional, so
     * their order must match PostQuery's constructor.
     */
    fun getPostQuery(postId : Long) : PostQuery{
        return PostQuery(
            EModePostPageQuery.POST,
            false,
            tagId,
            postId + 1,
            null,
            null,
            null,
            null,
            userId
        )
    }

    fun setCategory(category: ESubcategoryHome) {
        _category.value = category
    }

    /**
     * Requires both a logged-in token and loaded user info; either one alone returns false.
     */
    fun isLogin(): Boolean {
        return repoProvider.tokenRepo().isLogin() && userDefault.isLoaded()
    }

    /**
     * Joining each job makes the two steps run in order: tag info first, then posts. The returned
     * job completes only after both. loadCommunityTag ends normally after calling onError, so the
     * posts are still requested when the tag lookup fails.
     */
    fun init(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            loadCommunityTag(
                onError,
                onDisconnected
            ).join()

            initLoadCommunityTagPosts(
                onError,
                onDisconnected
            ).join()
        }
    }

    private fun loadCommunityTag(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // When offline, onDisconnected is called on Main and no request is made.
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            val resTagInfo = tagRepo.getTagById(
                accessToken = accessToken,
                tagId = tagId,
            )
            if (isError(resTagInfo)) {
                withContext(Dispatchers.Main) {
                    onError(resTagInfo.message ?: "")
                }
            } else {
                // This is written only on success, so after an error any previously loaded tag
                // value stays in place.
                _tagValue.value = resTagInfo.data
            }
        }
    }

    fun initLoadCommunityTagPosts(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job {
        loadMoreJob?.cancel()
        // The when has no else branch, so it covers every ESubcategoryHome value; a new value must
        // get its own branch here and in loadMoreCommunityTagPosts.
        return when (_category.value) {
            ESubcategoryHome.BEST -> {
                initLoadBestCommunityTagPosts(
                    onError,
                    onDisconnected
                )
            }

            ESubcategoryHome.RECENT -> {
                initLoadRecentCommunityTagPosts(
                    onError,
                    onDisconnected
                )
            }
        }
    }

    private fun initLoadRecentCommunityTagPosts(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // The refreshing flag stays true for the whole request and is reset on both the
            // offline path and the normal exit.
            _refreshingTagPosts.value = true
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                _refreshingTagPosts.value = false
                return@launch
            }

            // A null cursor asks the repository for the first page.
            _lastIndex.value = null
            withContext(Dispatchers.Main) {
                // The list is cleared before the request, so it stays empty while loading and
                // remains empty if the request fails or returns nothing.
                _tagPosts.clear()
            }
            val resPostListLoad = cherrypicRepo.getHomePosts(
                accessToken ?: "",
                _lastIndex.value,
                null,
                userId,
                tagId,
                EFilterHomeProduct.ALL,
                EFilterHomePrice.ALL,
                locale.value,
            )
            // Three outcomes: error goes to onError; empty leaves both the cursor and _hasNext
            // unchanged; data is a pair whose first value is the next cursor and whose second
            // value is the page of posts.
            if (isError(resPostListLoad)) {
                withContext(Dispatchers.Main) {
                    onError(resPostListLoad.message ?: "")
                }
            } else if (!isEmpty(resPostListLoad)) {
                val newPosts = resPostListLoad.data!!.second
                withContext(Dispatchers.Main) {
                    _tagPosts.addAll(newPosts)
                }
                _lastIndex.value = resPostListLoad.data.first
                // Any non-empty first page turns paging on. loadMore turns it off again only when
                // it receives an empty page.
                _hasNext.value = true
            }
            _refreshingTagPosts.value = false
        }
    }

    /**
     * Same reset-and-fetch sequence as the RECENT loader, but it calls getBestPosts.
     */
    private fun initLoadBestCommunityTagPosts(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _refreshingTagPosts.value = true
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                _refreshingTagPosts.value = false
                return@launch
            }

            _lastIndex.value = null
            withContext(Dispatchers.Main) {
                _tagPosts.clear()
            }
            // _lastIndex was just set to null, so this also requests the first page.
            val resPostListLoad = cherrypicRepo.getBestPosts(
                accessToken ?: "",
                _lastIndex.value,
                null,
                userId,
                tagId,
                EFilterHomeProduct.ALL,
                EFilterHomePrice.ALL,
                locale.value,
            )
            if (isError(resPostListLoad)) {
                withContext(Dispatchers.Main) {
                    onError(resPostListLoad.message ?: "")
                }
            } else if (!isEmpty(resPostListLoad)) {
                val newPosts = resPostListLoad.data!!.second
                withContext(Dispatchers.Main) {
                    _tagPosts.addAll(newPosts)
                }
                _lastIndex.value = resPostListLoad.data.first
                _hasNext.value = true
            }
            _refreshingTagPosts.value = false
        }
    }

    fun loadMoreCommunityTagPosts(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) {
        // A tap or scroll while a page is still loading is ignored rather than queued.
        if (loadMoreJob?.isActive == true) return
        // The new job is stored so the guard above and initLoadCommunityTagPosts can see it.
        loadMoreJob = when (_category.value) {
            ESubcategoryHome.BEST -> {
                loadMoreBestCommunityTagPosts(
                    onError,
                    onDisconnected
                )
            }

            ESubcategoryHome.RECENT -> {
                loadMoreRecentCommunityTagPosts(
                    onError,
                    onDisconnected
                )
            }
        }
    }

    private fun loadMoreBestCommunityTagPosts(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Skips without a network call once an empty page has ended paging, or before an
            // initial load has set _hasNext.
            if (!_hasNext.value) return@launch
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            // Passes the cursor saved by the previous page, so each call continues from where the
            // last one stopped.
            val resPostListLoad = cherrypicRepo.getBestPosts(
                accessToken ?: "",
                _lastIndex.value,
                null,
                userId,
                tagId,
                EFilterHomeProduct.ALL,
                EFilterHomePrice.ALL,
                locale.value,
            )
            // On error the cursor is not advanced, so the next call asks for the same page again.
            if (isError(resPostListLoad)) {
                withContext(Dispatchers.Main) {
                    onError(resPostListLoad.message ?: "")
                }
            } else if (isEmpty(resPostListLoad)) {
                // An empty page ends the paging
                _hasNext.value = false
                _lastIndex.value = null
            } else {
                val newPosts = resPostListLoad.data!!.second
                withContext(Dispatchers.Main) {
                    _tagPosts.addAll(newPosts)
                }
                // Saves the cursor the server returned for the next call; the posts are appended
                // after the ones already shown.
                _lastIndex.value = resPostListLoad.data.first
            }
        }
    }

    private fun loadMoreRecentCommunityTagPosts(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Same flow as the BEST variant, but it calls getHomePosts.
            if (!_hasNext.value) return@launch
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            // Same arguments as the initial RECENT load, except that the saved cursor is passed
            // instead of null.
            val resPostListLoad = cherrypicRepo.getHomePosts(
                accessToken ?: "",
                _lastIndex.value,
                null,
                userId,
                tagId,
                EFilterHomeProduct.ALL,
                EFilterHomePrice.ALL,
                locale.value,
            )
            if (isError(resPostListLoad)) {
                withContext(Dispatchers.Main) {
                    onError(resPostListLoad.message ?: "")
                }
            } else if (isEmpty(resPostListLoad)) {
                // An empty page ends the paging
                _hasNext.value = false
                _lastIndex.value = null
            } else {
                val newPosts = resPostListLoad.data!!.second
                withContext(Dispatchers.Main) {
                    _tagPosts.addAll(newPosts)
                }
                _lastIndex.value = resPostListLoad.data.first
            }
        }
    }

    /**
     * Both accessToken and tagValue are force-unwrapped, so calling this before the tag loads or
     * while logged out throws inside the coroutine. On success it starts a tag reload without
     * joining it, so the returned job can finish before tagValue is refreshed.
     */
    fun cancelFollow(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            val resFollowTag = tagRepo.unfollowTag(
                accessToken!!,
                tagValue!!.tagId,
            )
            if (isError(resFollowTag)) {
                withContext(Dispatchers.Main) {
                    onError(resFollowTag.message ?: "")
                }
            } else {
                loadCommunityTag(onError, onDisconnected)
            }
        }
    }

    /**
     * Mirrors cancelFollow, with followTag instead of unfollowTag and the same non-null
     * requirements on the token and the tag.
     */
    fun addFollow(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            val resFollowTag = tagRepo.followTag(
                accessToken!!,
                tagValue!!.tagId
            )
            if (isError(resFollowTag)) {
                withContext(Dispatchers.Main) {
                    onError(resFollowTag.message ?: "")
                }
            } else {
                loadCommunityTag(onError, onDisconnected)
            }
        }
    }

    /**
     * Likes are stored as bookmarks through bookmarkRepo. Analytics events are sent only after the
     * server confirms the like; then the change goes to putChange and the visible list is updated.
     */
    fun addLike(
        post: PostValue,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            val resAddLike = bookmarkRepo.addBookmark(
                accessToken!!,
                post.postId,
            )
            if (isError(resAddLike)) {
                withContext(Dispatchers.Main) {
                    onError(resAddLike.message ?: "")
                }
            } else {
                // The Amplitude event carries the post id, the "grid" location and the user's
                // followed tags; the Firebase event below sends the same tag list converted with
                // toString().
                _amplitude.track(
                    "likey_post",
                    mapOf(
                        "where" to "grid",
                        "postId" to post.postId,
                        "user_taglist" to userDefault.followingTagsForAmplitude
                    )
                )
                logEventFirebase("likey_post") {
                    param("postId", post.postId)
                    param("user_taglist", userDefault.followingTagsForAmplitude.toString())
                }
                // The count is taken from the post object the caller passed in, so a post showing
                // 5 likes is recorded as liked with 6.
                putChange(
                    post.postId,
                    post.copyChanges(
                        isLiked = true,
                        likedCount = 1 + post.likedCount
                    )
                )
                // Updates the copy held in _tagPosts, which may differ from the post object passed
                // in.
                updateLike(
                    post.postId,
                    true,
                )
            }
        }
    }

    fun deleteLike(
        post: PostValue,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            // No analytics event is sent for an unlike; only the server call, putChange and the
            // list update follow.
            val resDeleteLike = bookmarkRepo.deleteBookmark(
                accessToken!!,
                post.postId,
            )
            if (isError(resDeleteLike)) {
                withContext(Dispatchers.Main) {
                    onError(resDeleteLike.message ?: "")
                }
            } else {
                // Counts down from the caller's copy, so 5 becomes 4.
                putChange(
                    post.postId,
                    post.copyChanges(
                        isLiked = false,
                        likedCount = post.likedCount - 1
                    )
                )

                updateLike(
                    post.postId,
                    false
                )
            }
        }
    }

    /**
     * Replaces the matching post in _tagPosts on Main. If the post is no longer in the list, for
     * example after a reload, nothing happens.
     */
    private suspend fun updateLike(
        postId: Long,
        isLiked: Boolean,
    ) {
        withContext(Dispatchers.Main) {
            val post = _tagPosts.find { it.postId == postId }
            if (post != null) {
                val updated = post.copy(
                    isLiked = isLiked,
                    likedCount = if (post.isLiked == isLiked) post.likedCount
                    else if (isLiked) post.likedCount + 1 else post.likedCount - 1
                ).also {
                    // The list key is copied from the old item so the replacement keeps the
                    // identity the UI uses for that item.
                    it.key = post.key
                }
                // The post is replaced at its current index, so its position in the list is kept.
                _tagPosts[_tagPosts.indexOf(post)] = updated
            }
        }
    }

    /**
     * Runs on Main because it mutates _tagPosts. Posts whose postId matches get
     * applyChanges(changes) through updateData, then the change is recorded with putChange.
     */
    override suspend fun handlePostChanged(postId: Long, changes: PostChangesValue) {
        withContext(Dispatchers.Main) {
            _tagPosts.updateData(
                { post -> post.postId == postId },
                { post -> post.applyChanges(changes) }
            )
            putChange(postId, changes)
        }
    }

    /**
     * A single user change can touch several posts: every post in the list with that userId is
     * updated with applyChanges.
     */
    override suspend fun handleUserChanged(userId: Long, changes: UserChangesValue) {
        withContext(Dispatchers.Main) {
            val update: (PostValue) -> PostValue = { post -> post.applyChanges(changes) }
            _tagPosts.updateData(
                { post -> post.userId == userId },
                update
            )
            // Recorded under the user's id, since the constructor gives user changes their own map
            // separate from post changes.
            putChange(userId, changes)
        }
    }
}
