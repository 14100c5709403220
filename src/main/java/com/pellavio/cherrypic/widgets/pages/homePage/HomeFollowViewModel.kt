/*
 * Holds the home page's following tab: the users the viewer follows, which of them is focused, and
 * the posts of followed creators, each list paged by a cursor index and a has-more flag. All of
 * this lives in Compose snapshot state built by getHomeFollowViewModel, so lists and cursors
 * persist across recompositions, and the saveable values also survive recreation. Loaders check
 * connectivity, call FollowRepository or CherrypicRepository, and change lists inside Main
 * contexts. An initial load must run before the matching load-more, because load-more reads the
 * cursor and flag that the initial load sets. Sync events reach handlePostChanged and
 * handleUserChanged once the factory subscribes the model to the post observable.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getPostObservable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.repositories.repo.FollowRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncReceiveViewModel
import com.pellavio.cherrypic.sync.updateValues.applyChanges
import com.pellavio.cherrypic.utils.apiState.isEmpty
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isSuccessFul
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.locale.getLocaleString
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.utils.snapshotStateList.updateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The factory below owns every state object passed in here. focusedUser is derived from
 * _followingUserList and focusedFollowingUserId, so replacing a list entry or changing the id
 * updates it without any extra call.
 */
class HomeFollowViewModel(
    internal val _followingUserList: SnapshotStateList<FollowingUserValue>,
    private val followingUserHasMore: MutableState<Boolean>,
    private val followingUserLastIndex: MutableState<Long?>,
    private val focusedFollowingUserId: MutableState<Long?>,
    override val focusedUser: State<FollowingUserValue?>,
    private val _needRefresh: MutableState<Boolean>,
    internal val _followingPostList: SnapshotStateList<PostValue>,
    private val followingPostHasNext: MutableState<Boolean>,
    private val followingPostLastIndex: MutableState<Long?>,
    private val _followingPostsRefreshing: MutableState<Boolean>,
    private val language: State<String>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
) : HomeFollowViewModelBase, CherrypicViewModelBase, PostObserver, PostAndUserSyncReceiveViewModel {
    private val followRepo: FollowRepository = repoProvider.followRepo()
    private val cherrypicRepo: CherrypicRepository = repoProvider.cherrypicRepo()
    override val followingUserPostList: List<PostValue> get() = _followingPostList
    override val followingUserList: List<FollowingUserValue> get() = _followingUserList
    override val followingPostsRefreshing: State<Boolean> get() = _followingPostsRefreshing
    /**
     * Requires both a token and loaded user info, so a stored token alone does not count as logged
     * in.
     */
    fun isLogin(): Boolean = repoProvider.tokenRepo().isLogin() && userDefault.isLoaded()
    /**
     * Goes through the same handler as sync events, so the user entry and every post by that user
     * receive the follow change together.
     */
    suspend fun updateFollow(userId: Long, changeFollow: Boolean) {
        handleUserChanged(userId, UserChangesValue(changeFollow))
    }

    private val userSelfId get() = userDefault.selfUserId
    private fun getAccessToken(): String? = repoProvider.tokenRepo().getAccessToken()
    /**
     * The while(true) loop runs once and uses break for early exits. It needs a focused user and
     * an access token, because the !! assertions throw when either is null.
     */
    suspend fun toggleAlarmFocusedUser(onError: (String) -> Unit, onDisconnected: () -> Unit) {
        launchIO {
            while (true) {
                if (!isNetworkConnectedNow()) {
                    withContext(Dispatchers.Main) { onDisconnected() }
                    break
                }
                val targetAlarmUserId = focusedUser.value?.userId
                val currentAlarm = focusedUser.value?.alarm
                // A null or false alarm calls setFollowerAlarm and a true alarm calls
                // cancelFollowerAlarm, so a user with alarm == null is switched on.
                val state = if (currentAlarm != true) {
                    followRepo.setFollowerAlarm(getAccessToken()!!, targetAlarmUserId!!)
                } else {
                    followRepo.cancelFollowerAlarm(getAccessToken()!!, targetAlarmUserId!!)
                }
                // On error the list is left untouched, so the UI keeps the old alarm state.
                if (state.isError) withContext(Dispatchers.Main) {
                    onError(state.message ?: "")
                } else if (state.isSuccessFul) {
                    // Alarm is switched on unless it was on before
                    val updatedFocusedUser = focusedUser.value!!.copy(alarm = currentAlarm != true)
                    withContext(Dispatchers.Main) {
                        // Replacing the list entry is enough to refresh focusedUser, which is
                        // derived from this list.
                        _followingUserList.updateData(
                            { it.userId == updatedFocusedUser.userId },
                            { updatedFocusedUser }
                        )
                    }
                }
                break
            }
        }
    }

    /**
     * Clearing followingPostLastIndex makes the next post load start from the first page for the
     * newly focused user. Raising _needRefresh signals whoever passed that state into the factory.
     */
    suspend fun setFocusedFollowingUser(followingUserValue: FollowingUserValue?) {
        addInformationBreadCrumb("homePage", "selectFollowingUser")
        _needRefresh.value = true
        focusedFollowingUserId.value = followingUserValue?.userId
        followingPostLastIndex.value = null
    }

    /**
     * Unlike the other loaders, this launches on viewModelScope directly and returns the Job, so
     * the caller can join or cancel it.
     */
    suspend fun initLoadFollowingUserList(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                if (!isNetworkConnectedNow()) {
                    withContext(Dispatchers.Main) { onDisconnected() }
                    break
                }
                addInformationBreadCrumb("homePage", "initLoadList: followingUser")
                val state = followRepo.listFollowingUsers(getAccessToken()!!)
                if (state.isError) {
                    withContext(Dispatchers.Main) { onError(state.message ?: "") }
                    break
                }
                // The list is cleared before the empty check, so an empty result leaves an empty
                // list and not the previous users.
                withContext(Dispatchers.Main) { _followingUserList.clear() }
                if (state.data.isNullOrEmpty()) {
                    followingUserHasMore.value = false
                    followingUserLastIndex.value = null
                    break
                }
                withContext(Dispatchers.Main) { _followingUserList.addAll(state.data!!) }
                followingUserHasMore.value = true
                // The cursor is the index of the last user received, and loadMoreFollowingUserList
                // sends it as the next page's starting point.
                followingUserLastIndex.value = state.data!!.last().index
                break
            }
        }
    }

    suspend fun loadMoreFollowingUserList(onError: (String) -> Unit, onDisconnected: () -> Unit) {
        launchIO {
            while (true) {
                addInformationBreadCrumb("homePage", "loadMoreList: followingUser")
                // The flag starts false in the factory, so this does nothing until
                // initLoadFollowingUserList has found at least one user.
                if (!followingUserHasMore.value) break
                if (!isNetworkConnectedNow()) {
                    withContext(Dispatchers.Main) { onDisconnected() }
                    break
                }
                val state =
                    followRepo.listFollowingUsers(getAccessToken()!!, followingUserLastIndex.value)
                if (state.isError) {
                    withContext(Dispatchers.Main) { onError(state.message ?: "") }
                    break
                }
                if (state.data.isNullOrEmpty()) {
                    followingUserHasMore.value = false
                    followingUserLastIndex.value = null
                    break
                }
                withContext(Dispatchers.Main) { _followingUserList.addAll(state.data!!) }
                followingUserHasMore.value = true
                followingUserLastIndex.value = state.data!!.last().index
                break
            }
        }
    }

    /**
     * lastIndex is one past the given post, so postId 500 yields 501. Both userId and
     * followingUserId take the focused user's id, and both are null when no one is focused.
     * selfUserId must be set, or the !! throws.
     */
    fun getFollowingPostQuery(
        postId: Long,
        productFilter: EFilterHomeProduct,
        priceFilter: EFilterHomePrice,
    ): PostQuery {
        return PostQuery(
            mode = EModePostPageQuery.POST,
            lastIndex = postId + 1,
            userId = focusedUser.value?.userId,
            myId = userSelfId!!,
            followingUserId = focusedUser.value?.userId,
            productFilter = productFilter,
            priceFilter = priceFilter,
        )
    }

    /**
     * Runs in the caller's coroutine and does not launch its own, so the caller suspends until the
     * first page is in. The finally block clears the refreshing flag on every exit, including
     * errors, breaks and cancellation.
     */
    suspend fun initLoadFollowingPostList(
        productFilter: EFilterHomeProduct,
        priceFilter: EFilterHomePrice,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) {
        try {
            addInformationBreadCrumb("homePage", "initLoadList: follow")
            _followingPostsRefreshing.value = true
            while (true) {
                if (!isNetworkConnectedNow()) {
                    withContext(Dispatchers.Main) { onDisconnected() }
                    break
                }
                // When not logged in, it returns without calling onError and leaves the posts
                // unchanged.
                if (!isLogin()) break
                val followingUserId = focusedUser.value?.userId
                // The flag and cursor are reset and the list is cleared before the request, so
                // posts of a previously focused user disappear even if this request fails.
                followingPostHasNext.value = false
                followingPostLastIndex.value = null
                withContext(Dispatchers.Main) { _followingPostList.clear() }
                val state = cherrypicRepo.getPostsByCreatorUserId(
                    getAccessToken()!!,
                    followingPostLastIndex.value,
                    userSelfId!!,
                    followingUserId,
                    productFilter,
                    priceFilter,
                    language.value,
                )
                if (state.isError) {
                    withContext(Dispatchers.Main) { onError(state.message ?: "") }
                    break
                }
                // On an empty result hasNext stays false, so load-more will not run.
                if (state.isEmpty) break
                // The result carries the next cursor paired with the page of posts.
                val (newIndex, newData) = state.data!!
                withContext(Dispatchers.Main) { _followingPostList.clear() }
                withContext(Dispatchers.Main) { _followingPostList.addAll(newData) }
                followingPostLastIndex.value = newIndex
                followingPostHasNext.value = true
                break
            }
        } finally {
            _followingPostsRefreshing.value = false
        }
    }

    /**
     * On success this never raises hasNext again. Paging continues only while the flag set by
     * initLoadFollowingPostList remains true.
     */
    suspend fun loadMoreFollowingPostList(
        productFilter: EFilterHomeProduct,
        priceFilter: EFilterHomePrice,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) {
        launchIO {
            while (true) {
                addInformationBreadCrumb("homePage", "loadMoreList: follow")
                if (!followingPostHasNext.value) break
                if (!isNetworkConnectedNow()) {
                    withContext(Dispatchers.Main) { onDisconnected() }
                    break
                }
                val followingUserId = focusedUser.value?.userId
                val state = cherrypicRepo.getPostsByCreatorUserId(
                    getAccessToken()!!,
                    followingPostLastIndex.value,
                    userSelfId!!,
                    followingUserId,
                    productFilter,
                    priceFilter,
                    language.value,
                )
                if (state.isError) {
                    withContext(Dispatchers.Main) { onError(state.message ?: "") }
                    break
                }
                // An empty page marks the end, and clearing the cursor keeps a later load from
                // reusing a stale position.
                if (state.isEmpty) {
                    followingPostHasNext.value = false
                    followingPostLastIndex.value = null
                    break
                }
                val (newIndex, newData) = state.data!!
                withContext(Dispatchers.Main) { _followingPostList.addAll(newData) }
                followingPostLastIndex.value = newIndex
                break
            }
        }
    }

    /**
     * Only posts whose postId matches are replaced. Posts that are not loaded are ignored.
     */
    override suspend fun handlePostChanged(postId: Long, changes: PostChangesValue) {
        withContext(Dispatchers.Main) {
            _followingPostList.updateData({ it.postId == postId }) { post -> post.applyChanges(changes) }
        }
    }

    /**
     * A user change touches both lists: the matching following-user entry, and every loaded post
     * whose author has that userId.
     */
    override suspend fun handleUserChanged(userId: Long, changes: UserChangesValue) {
        withContext(Dispatchers.Main) {
            val update = { user: FollowingUserValue -> user.applyChanges(changes) }
            val updatePost = { post: PostValue -> post.applyChanges(changes) }
            _followingUserList.updateData({ it.userId == userId }, update)
            _followingPostList.updateData({ it.userId == userId }, updatePost)
        }
    }
}

/**
 * remember keeps one derived state for this call site. It is recomputed only when snapshot state
 * read inside getLocaleString changes.
 */
@Composable
fun rememberLocale(): State<String> {
    val context = LocalContext.current
    return remember { derivedStateOf { context.getLocaleString() } }
}

/**
 * Each call builds and subscribes a new model, but the state it wraps is remembered, so data
 * persists across recompositions. The rememberSaveable values also survive activity recreation.
 */
@Composable
fun getHomeFollowViewModel(
    needRefresh: MutableState<Boolean>
): HomeFollowViewModel {
    val followingUserList = rememberSnapshotStateList<FollowingUserValue>()
    val focusedFollowingUserId = rememberSaveable { mutableStateOf<Long?>(null) }
    // Resolves to the first user in the list whose userId equals the stored id. A restored id
    // finds nothing until the list is loaded again.
    val focusedFollowingUser = remember {
        derivedStateOf {
            followingUserList.firstOrNull { it.userId == focusedFollowingUserId.value }
        }
    }
    val postList = rememberSnapshotStateList<PostValue>()
    val postsRefreshing = rememberSaveable { mutableStateOf(false) }
    val selectedPostId = rememberSaveable { mutableStateOf<Long?>(null) }
    val hasUnreadMessage = rememberSaveable { mutableStateOf(false) }
    val selectedUserId = rememberSaveable { mutableStateOf<Long?>(null) }
    val checkInNotYet = rememberSaveable { mutableStateOf(false) }
    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    val coroutineScope = rememberCoroutineScope()
    val locale = rememberLocale()

    val model = HomeFollowViewModel(
        _followingUserList = followingUserList,
        followingUserHasMore = rememberSaveable { mutableStateOf(false) },
        followingUserLastIndex = rememberSaveable { mutableStateOf<Long?>(null) },
        focusedFollowingUserId = focusedFollowingUserId,
        focusedUser = focusedFollowingUser,
        _needRefresh = needRefresh,
        _followingPostList = postList,
        followingPostHasNext = rememberSaveable { mutableStateOf(true) },
        followingPostLastIndex = rememberSaveable { mutableStateOf<Long?>(null) },
        _followingPostsRefreshing = postsRefreshing,
        language = locale,
        application = application,
        repoProvider = repositoryProvider,
        userDefault = userInfo,
        viewModelScope = coroutineScope,
    )

    // Subscribing routes post sync events to handlePostChanged and handleUserChanged.
    getPostObservable().subscribe(model)

    return model
}
