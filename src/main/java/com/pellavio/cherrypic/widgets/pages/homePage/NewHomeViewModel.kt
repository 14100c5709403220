package com.pellavio.cherrypic.widgets.pages.homePage

import android.app.Application
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.category.ECategoryStatusHome
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.enumData.category.HomeStatusTag
import com.pellavio.cherrypic.data.enumData.category.StatusHomeCategory
import com.pellavio.cherrypic.data.enumData.category.parse
import com.pellavio.cherrypic.data.enumData.category.set
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.data.enumData.menu.EMenuHome
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.announcement.HomeAnnouncementValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.tag.communityTag.FollowingCommunityTagValue
import com.pellavio.cherrypic.repositories.sources.local.userEvent.CherrypicUserEvent
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.sync.PostObservable
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncReceiveViewModel
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isSuccessFul
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import com.pellavio.cherrypic.utils.snapshotStateList.updateData
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.reflect.KFunction0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewHomeViewModel (
    private val _needRefresh: MutableState<Boolean> ,
    private val _announcementList: SnapshotStateList<HomeAnnouncementValue>,
    internal val _postList: SnapshotStateList<PostValue>,
    internal val lastIndex: MutableState<Long?>,
    internal val hasMore: MutableState<Boolean>,
    internal val recommendPageIndex: MutableState<Int>,
    internal val refreshedAt: MutableState<Long> ,
    private val _postsRefreshing: MutableState<Boolean>,
    private val _checkInNotYet: MutableState<Boolean>,
    private val homeMenu: MutableState<EMenuHome>,
    val category: MutableState<StatusHomeCategory>,
    override val focusedTagId: State<FollowingCommunityTagValue?>,
    override val postCategory: State<ECategoryHomePost?>,
    override val subcategory: State<ESubcategoryHome?>,
    private val _postObservable: PostObservable,
    private val _hasUnreadMessage: MutableState<Boolean>,
    override val hasUnreadNotification: State<Int>,
    private val _filterProduct: MutableState<EFilterHomeProduct>,
    private val _filterPrice: MutableState<EFilterHomePrice>,
    private val _amplitude: Amplitude,
    private val billingService: GoogleBillingService,
    userEvent: CherrypicUserEvent,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
    private val locale: State<String>
): CherrypicViewModelBase,
    PostObserver,
    PostAndUserSyncReceiveViewModel,
    HomeViewModelBase
{
    private val cherrypicRepo = repoProvider.cherrypicRepo()
    override val postsRefreshing: State<Boolean> = _postsRefreshing
    internal val alarmRepo = repoProvider.alarmRepo()
    private val onboardingRepo = repoProvider.onboardingRepo()
    private val tokenRepo = repoProvider.tokenRepo()
    private val subscriptionRepo = repoProvider.subscriptionRepo()
    private val socketRepo = repoProvider.socketRepo()
    private val attendanceRepo = repoProvider.attendanceRepo()
    private val announcementRepo = repoProvider.announcementRepo()
    private val myRepo = repoProvider.myRepo()
    private val bookmarkRepo = repoProvider.bookmarkRepo()
    private val userSelfId: Long? = userDefault.selfUserId

    override val cherryBalance: State<Int> = userDefault.cherryBalance
    val loginEvent: State<Boolean?> = userEvent.hasLoginEvent

    val handleLogin: KFunction0<Unit> = userEvent::handleLoginEvent
    override val postList: List<PostValue> get() = _postList
    override val announcementList: List<HomeAnnouncementValue> get() = _announcementList
    override val followingTagList = userDefault.followingTags
    override val hasUnreadMessage: State<Boolean> get() = _hasUnreadMessage
    override val checkInNotYet: State<Boolean> get() = _checkInNotYet
    override val productFilter: State<EFilterHomeProduct> get() = _filterProduct
    override val priceFilter: State<EFilterHomePrice> get() = _filterPrice
    val selectedMenu: State<EMenuHome> get() = homeMenu
    internal val accessToken: String? get() = tokenRepo.getAccessToken()

    // Both must hold: a token alone, before user info has loaded, is not treated as logged in.
    override fun isLogin(): Boolean {
        return tokenRepo.isLogin() && userDefault.isLoaded()
    }

    fun setPostCategory(postCategory: ECategoryHomePost) {
        _needRefresh.value = true
        category.value = category.value.set(postCategory)
    }

    suspend fun setFocusedTag(tag: FollowingCommunityTagValue) {
        homeMenu.value = EMenuHome.HOME
        _needRefresh.value = true
        addInformationBreadCrumb("homePage", "selectedCommunityTag")
        // A newly focused tag always starts from the default subcategory instead of the one chosen
        // for the previous tag.
        category.value = category.value.set(
            focusedTag = tag,
            subCategory = ESubcategoryHome.default()
        )

        // amplitude
        _amplitude.track("tab_tag", mapOf("name" to tag.name))
    }

    fun selectHomeMenu() {
        // Leaving a tag for the home menu resets the category to the default; other categories are
        // kept.
        if (category.value is HomeStatusTag) {
            category.value = StatusHomeCategory.default()
        }
        _needRefresh.value = true
        addInformationBreadCrumb(
            "homePage", "selectMenu: home"
        )
        homeMenu.value = EMenuHome.HOME
    }

    suspend fun selectFollowMenu() {
        addInformationBreadCrumb(
            "homePage", "selectMenu: follow"
        )
        _needRefresh.value = true
        homeMenu.value = EMenuHome.FOLLOW

        // amplitude
        _amplitude.track("tab_follow")
    }

    fun setSubcategory(subcategory: ESubcategoryHome) {
        _needRefresh.value = true
        addInformationBreadCrumb(
            "homePage", "selectCategory: ${subcategory.name}"
        )
        category.value = category.value.set(subcategory)
    }

    fun setProductFilter(filter: EFilterHomeProduct) {
        // Setting the same filter again does nothing, which avoids a needless refresh.
        if (filter != _filterProduct.value) {
            addInformationBreadCrumb(
                "homePage", "setFilter: product"
            )
            // ALL and NON_PRODUCT_ONLY reset the price filter to ALL, since a price filter only
            // applies to products.
            if (listOf(
                    EFilterHomeProduct.ALL,
                    EFilterHomeProduct.NON_PRODUCT_ONLY
                ).contains(filter)
            ) {
                // set price_filter(all) if product filter is all or non-product only
                _filterPrice.value = EFilterHomePrice.ALL
            }
            // The refresh flag is raised before the new value is written, so anything that reacts
            // to the filter already sees the flag set.
            _needRefresh.value = true
            _filterProduct.value = filter
        }
    }

    fun setPriceFilter(filter: EFilterHomePrice) {
        if (filter != _filterPrice.value) {
            addInformationBreadCrumb(
                "homePage", "setFilter: price"
            )
            // FREE and NOT_FREE force PRODUCT_ONLY, so the two filters never conflict.
            if (listOf(
                    EFilterHomePrice.FREE,
                    EFilterHomePrice.NOT_FREE
                ).contains(filter)
            ) {
                // set product_filter(product_only) if price filter is free or non-free
                _filterProduct.value = EFilterHomeProduct.PRODUCT_ONLY
            }
            _needRefresh.value = true
            _filterPrice.value = filter

            // amplitude
            if (filter == EFilterHomePrice.FREE) _amplitude.track("filter_free")
        }
    }

    fun clearSubscriptionPackagePurchaseToken() {
        billingService.clearSubscriptionPackagePurchaseToken()
    }

    fun initLoadAnnouncementList(
        onError: (message: String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                announcementListDisconnected(onDisconnected)
            }
            return@launch
        }
        val res = announcementRepo.getAnnouncements()
        if (res.isError) {
            withContext(Dispatchers.Main) {
                announcementListError(onError, res)
            }
            return@launch
        }
        // The list is replaced only after a successful response, so an error or offline state
        // keeps the announcements already shown.
        _announcementList.clear()
        _announcementList.addAll(res.data ?: listOf())
    }

    suspend fun loadHasUnReadNotification(
        onError: (message: String) -> Unit,
        onDisconnected: () -> Unit
    ) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                unreadNotificationDisconnected(onDisconnected)
            }
            return
        }

        // A logged-out user gets no request and no callback; only the offline case and API errors
        // are reported.
        if (!isLogin()) return

        // The result is kept inside userDefault, so only errors are handled here. isLogin has just
        // been checked, which the !! relies on.
        val res =
            userDefault.loadCountUnReadNotificationMap(accessToken!!)

        if (res.isError) {
            withContext(Dispatchers.Main) {
                unreadNotificationError(onError, res)
            }
        }
    }

    suspend fun loadHasUnreadMessage(
        onError: (message: String) -> Unit,
        onDisconnected: () -> Unit
    ) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                unreadMessageDisconnected(onDisconnected)
            }
            return
        }

        if (!isLogin()) return

        val res = socketRepo.hasUnreadMessages(accessToken!!)

        if (res.isError) {
            withContext(Dispatchers.Main) {
                unreadMessageError(onError, res)
            }
        }
        else _hasUnreadMessage.value = res.data ?: false
    }

    suspend fun loadCheckInNotYet(
        onError: (message: String) -> Unit,
        onDisconnected: () -> Unit
    ) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                checkInNotYetDisconnected(onDisconnected)
            }
            return
        }

        if (!isLogin()) return

        val res = attendanceRepo.checkInNotYet(accessToken!!)

        if (res.isError) {
            withContext(Dispatchers.Main) {
                checkInNotYetError(onError, res)
            }
            return
        }
        // A null body is stored as false, so the UI can tell a loaded answer from the initial
        // null.
        _checkInNotYet.value = res.data ?: false
    }

    suspend fun addLike(
        post: PostValue,
        onError: (message: String) -> Unit,
        onInternetDisconnected: () -> Unit
    ) = launchIO {
        // Read before the connectivity check, so the call throws when there is no token even while
        // offline; callers must be logged in.
        val accessToken = tokenRepo.getAccessToken()!!
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                addLikeDisconnected(onInternetDisconnected)
            }
            return@launchIO
        }
        val postId = post.postId
        val response = bookmarkRepo.addBookmark(accessToken, postId)
        if (response.isError) {
            withContext(Dispatchers.Main) {
                addLikeError(onError, response)
            }
        } else if (response.isSuccessFul) {
            // Gives the analytics location from the current menu. The when covers every EMenuHome
            // value, so adding a menu value makes this fail to compile until it is handled here.
            val where = when (homeMenu.value) {
                EMenuHome.HOME -> "grid"
                EMenuHome.FOLLOW -> "follow_tab"
            }

            // amplitude
            _amplitude.track(
                "likey_post",
                mapOf(
                    "where" to where,
                    "postId" to post.postId,
                    "user_taglist" to userDefault.followingTagsForAmplitude
                )
            )
            // firebase
            logEventFirebase("likey_post", AddLikeLogParams(where, post, this@NewHomeViewModel))

            // Other screens that show this post get the bookmark change through the observable.
            // This view model is also a PostObserver and is updated through handlePostChanged.
            _postObservable.notifyObservers(
                postId = postId,
                post = post.copyChanges(isLiked = true)
            )
        }
    }

    suspend fun deleteLike(
        post: PostValue,
        onError: (message: String) -> Unit,
        onInternetDisconnected: () -> Unit
    ) = launchIO {
        // As in addLike, the token must exist even before the offline check.
        val accessToken = tokenRepo.getAccessToken()!!
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                deleteLikeDisconnected(onInternetDisconnected)
            }
            return@launchIO
        }
        val postId = post.postId
        val response = bookmarkRepo.deleteBookmark(accessToken, postId)
        if (response.isError) {
            withContext(Dispatchers.Main) {
                deleteLikeError(onError, response)
            }
        } else if (response.isSuccessFul) {
            _postObservable.notifyObservers(
                postId = postId,
                post = post.copyChanges(isLiked = false)
            )
        }
    }

    suspend fun initLoadFollowingTagList(
        onError: (message: String) -> Unit,
        onDisconnected: () -> Unit
    ) = launchIO {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                followingTagListDisconnected(onDisconnected)
            }
            return@launchIO
        }

        // Logged-out users return quietly here; loadMoreFollowingTagList has no such check and
        // needs a token.
        if (!isLogin()) return@launchIO

        addInformationBreadCrumb("homePage", "initLoadList: communityTag")
        val result = userDefault.initFollowingTags(accessToken!!)
        if (result.isError) {
            withContext(Dispatchers.Main) {
                followingTagListError(onError, result)
            }
        }
    }

    suspend fun loadMoreFollowingTagList(
        onError: (message: String) -> Unit,
        onDisconnected: () -> Unit
    ) = launchIO {
        addInformationBreadCrumb("homePage", "loadMoreList: communityTag")
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                loadMoreFollowingTagDisconnected(onDisconnected)
            }
            return@launchIO
        }

        // This path does no login check, so it should be reached only after
        // initLoadFollowingTagList has loaded tags for a logged-in user.
        val result = userDefault.loadMoreFollowingTags(accessToken!!)
        if (result.isError) {
            withContext(Dispatchers.Main) {
                loadMoreFollowingTagError(onError, result)
            }
            return@launchIO
        }
    }

    fun getPushProposal(): Boolean { return onboardingRepo.getPushProposal() }

    fun getDeviceTokenInit(): Boolean { return onboardingRepo.getDeviceTokenSend() }

    fun setDeviceTokenInit() { onboardingRepo.setDeviceTokenSend() }

    fun setPushProposal() { onboardingRepo.setPushProposal() }

    suspend fun setDeviceToken(
        onError: (message: String) -> Unit,
        onDisconnected: () -> Unit,
        language: String
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                deviceTokenDisconnected(onDisconnected)
            }
        } else {
            val task = FirebaseMessaging.getInstance().token

            // The token arrives asynchronously; the outer launch finishes before the listener
            // runs, so the returned Job does not track whether the token was saved.
            task.addOnCompleteListener { completedTask ->
                if (!completedTask.isSuccessful) {
                    Log.w("FCM Log", "getInstanceId faild", completedTask.exception)
                    return@addOnCompleteListener
                }

                val token = completedTask.result

                // The Firebase completion listener is not a coroutine, so a new scope is needed to
                // call the suspending save; this scope is not cancelled with the view model.
                CoroutineScope(Dispatchers.IO).launch {
                    setDeviceTokenAndReport(this@NewHomeViewModel, token, language, onError)
                }
            }
        }
    }

    fun setUserLocale(
        onError: (message: String) -> Unit,
        onDisconnected: () -> Unit,
        locale : String
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                userLocaleDisconnected(onDisconnected)
            }
        } else {

            // No login check is made before the !!, so callers must make sure a token exists.
            val res = myRepo.setUserLocale(
                accessToken!!,locale
            )
            if (res.isError) {
                withContext(Dispatchers.Main) {
                    userLocaleError(onError, res)
                }
                return@launch
            }
        }
    }

    suspend fun initLoadHomePostListFixed(
        onError: (message: String) -> Unit,
        onDisconnected: () -> Unit
    ) = CoroutineScope(Dispatchers.IO).launch {
        try {
            addInformationBreadCrumb(
                "homePage", "initLoadList"
            )
            // Set before the connectivity check so the finally block always has a true value to
            // reset; a caller sees a short refresh even when offline.
            _postsRefreshing.value = true

            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    homePostListFixedDisconnected(onDisconnected)
                }
                return@launch
            }

            // The fetch of the fixed home list is awaited before the boost list job starts, so the
            // boosted posts are loaded only after the main list has been replaced.
            launch(Dispatchers.IO) {
                val job = homePostListFixedJob(onDisconnected, onError)
                job.join()
            }.join()

            launch(Dispatchers.IO) {
                boostPostListFixedPostJob(
                    onDisconnected = onDisconnected,
                    onError = onError
                )
            }.join()
        } finally {
            // Runs on every exit path, including the early return when offline and any thrown
            // exception, so the refresh indicator never stays on.
            _postsRefreshing.value = false
        }
    }

    suspend fun loadCherryBalance(onError: (message: String) -> Unit, onDisconnected: () -> Unit) = launchIO {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { cherryBalanceDisconnected(onDisconnected) }
            return@launchIO
        }
        val result = userDefault.loadCherryBalance(accessToken!!)
        if (result.isError) {
            withContext(Dispatchers.Main) { cherryBalanceError(onError, result) }
            return@launchIO
        }
    }

    // Builds the query used to page from a given post, and it must follow the same branch order as
    // loadHomePostList so the detail pager matches the feed.
    override fun getPostQuery(postId: Long): PostQuery {
        val category = category.value
        // Only the subcategory is needed here; RECOMMENDATION and ALL_RECENT are matched on the
        // whole category value before the subcategory is checked.
        val (_, _, sub) = category.parse()

        return when {
            category == ECategoryStatusHome.RECOMMENDATION -> getRecommendPostQuery(postId)
            category == ECategoryStatusHome.ALL_RECENT -> getAllRecentPostQuery(postId)
            sub == ESubcategoryHome.BEST -> getBestPostQuery(postId)
            else -> getRecentPostQuery(postId)
        }
    }

    // Best-ordered feeds page by the post before the given one, so the server starts from that
    // post. For example, with posts [10, 7, 3] and postId 7 the query index is 10; for the first
    // post, or a post not in the list, it is null.
    private fun getRecommendPostQuery(postId: Long): PostQuery {
        val query = EModePostPageQuery.BEST

        val prevPostId = postList.find { it.postId == postId }?.let { post ->
            postList.indexOf(post).let { index ->
                if (index - 1 >= 0) {
                    postList[index - 1].postId
                } else null
            }
        }

        return PostQuery(
            mode = query,
            myId = this.userSelfId,
            lastIndex = prevPostId,
            category = null
        )
    }

    private fun getBestPostQuery(postId: Long): PostQuery {
        val query = EModePostPageQuery.BEST

        val prevPostId = postList.find { it.postId == postId }?.let { post ->
            postList.indexOf(post).let { index ->
                if (index - 1 >= 0) {
                    postList[index - 1].postId
                } else null
            }
        }

        return PostQuery(
            mode = query,
            myId = this.userSelfId,
            lastIndex = prevPostId,
            category = postCategory.value?.name,
            productFilter = productFilter.value,
            priceFilter = priceFilter.value
        )
    }

    // Recent feeds page by id, so postId + 1 makes the server include the given post itself. For
    // example, postId 41 gives lastIndex 42.
    private fun getAllRecentPostQuery(postId: Long): PostQuery {
        val query = EModePostPageQuery.POST

        return PostQuery(
            mode = query,
            myId = this.userSelfId,
            lastIndex = postId + 1,
            category = null,
            productFilter = productFilter.value,
            priceFilter = priceFilter.value,
            tagId = focusedTagId.value?.tagId
        )
    }

    private fun getRecentPostQuery(postId: Long): PostQuery {
        val query = EModePostPageQuery.POST

        return PostQuery(
            mode = query,
            myId = this.userSelfId,
            lastIndex = postId + 1,
            category = postCategory.value?.name,
            productFilter = productFilter.value,
            priceFilter = priceFilter.value,
            tagId = focusedTagId.value?.tagId
        )
    }

    // Used for the first page of a list. It keeps lastIndex and hasMore in step with the response,
    // but it does not change _postList; the caller does that.
    internal suspend fun loadHomePostList(): ApiState<Pair<Long, List<PostValue>>> {
        addInformationBreadCrumb("homePage", "loadList: ${category.value}")
        val category = category.value
        val (_, _, sub) = category.parse()
        val res = when {
            // The RECOMMENDATION and ALL_RECENT cases compare the whole category, so they win over
            // the subcategory check below; all other categories choose best or recent by
            // subcategory.
            category == ECategoryStatusHome.RECOMMENDATION -> cherrypicRepo.getBestPosts(
                accessToken = accessToken ?: "",
                lastIndex = lastIndex.value,
                category = null,
                userSelfId = userSelfId,
                tagId = category.parse().first?.tagId,
                productFilter = productFilter.value,
                priceFilter = priceFilter.value,
                locale = locale.value
            )
            category == ECategoryStatusHome.ALL_RECENT -> cherrypicRepo.getHomePosts(
                accessToken = accessToken ?: "",
                lastIndex = lastIndex.value,
                category = null,
                userSelfId = userSelfId,
                tagId = null,
                productFilter = productFilter.value,
                priceFilter = priceFilter.value,
                locale = locale.value
            )

            sub == ESubcategoryHome.BEST -> cherrypicRepo.getBestPosts(
                accessToken = accessToken ?: "",
                lastIndex = lastIndex.value,
                category = category.parse().second,
                userSelfId = userSelfId,
                tagId = category.parse().first?.tagId,
                productFilter = productFilter.value,
                priceFilter = priceFilter.value,
                locale = locale.value
            )
            else -> cherrypicRepo.getHomePosts(
                accessToken = accessToken ?: "",
                lastIndex = lastIndex.value,
                category = category.parse().second,
                userSelfId = userSelfId,
                tagId = category.parse().first?.tagId,
                productFilter = productFilter.value,
                priceFilter = priceFilter.value,
                locale = locale.value
            )
        }

        if (res.isError) return ApiState.Error(res.message)
        // A null body and an empty list both count as Empty, and lastIndex and hasMore are left
        // unchanged in that case.
        val data = res.data ?: return ApiState.Empty(appContext)
        if (data.second.isEmpty()) return ApiState.Empty(appContext)

        val newList = data.second
        lastIndex.value = data.first
        // A non-empty first page always re-enables paging, even if an earlier list had reached its
        // end.
        hasMore.value = true
        return ApiState.Success(Pair(data.first, newList))
    }

    suspend fun loadMoreHomePostList(
        onError: (message: String) -> Unit,
        onDisconnected: () -> Unit
    ) = coroutineScope {
        addInformationBreadCrumb("homePage", "loadMoreList: ${category.value}")

        // hasMore must be set, for example by loadHomePostList, before this is called, or the !!
        // throws. When it is false no request is sent.
        if (!hasMore.value!!) return@coroutineScope
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                loadMoreHomePostListDisconnected(onDisconnected)
            }
            return@coroutineScope
        }

        val category = category.value
        val (_, _, sub) = category.parse()

        if (category == ECategoryStatusHome.RECOMMENDATION) {
            val res = cherrypicRepo.getBestPosts(
                accessToken = accessToken ?: "",
                lastIndex = lastIndex.value,
                category = null,
                userSelfId = userSelfId,
                tagId = category.parse().first?.tagId,
                productFilter = productFilter.value,
                priceFilter = priceFilter.value,
                locale = locale.value
            )
            if (res.isError) {
                withContext(Dispatchers.Main) {
                    recommendListError(onError, res)
                }
                return@coroutineScope
            }
            val data = res.data
            // An empty or missing page ends paging for this list until a later first-page load
            // sets hasMore back to true.
            if (data == null || data.second.isEmpty()) {
                hasMore.value = false
                return@coroutineScope
            }

            // The cursor moves forward only after a non-empty page, so a failed or empty call
            // leaves the next request at the same index.
            lastIndex.value = data.first
            withContext(Dispatchers.Main) {
                recommendListSuccess(data.second)
            }

        } else if (category == ECategoryStatusHome.ALL_RECENT) {
            val res = cherrypicRepo.getHomePosts(
                accessToken = accessToken ?: "",
                lastIndex = lastIndex.value,
                category = null,
                userSelfId = userSelfId,
                tagId = category.parse().first?.tagId,
                productFilter = productFilter.value,
                priceFilter = priceFilter.value,
                locale = locale.value
            )
            if (res.isError) {
                withContext(Dispatchers.Main) {
                    recentListError(onError, res)
                }
                return@coroutineScope
            }
            val data = res.data
            if (data == null || data.second.isEmpty()) {
                hasMore.value = false
                return@coroutineScope
            }

            lastIndex.value = data.first
            withContext(Dispatchers.Main) {
                recentListSuccess(data.second)
            }

        } else if (sub == ESubcategoryHome.BEST) {
            val res = cherrypicRepo.getBestPosts(
                accessToken = accessToken ?: "",
                lastIndex = lastIndex.value,
                category = category.parse().second,
                userSelfId = userSelfId,
                tagId = category.parse().first?.tagId,
                productFilter = productFilter.value,
                priceFilter = priceFilter.value,
                locale = locale.value
            )
            if (res.isError) {
                withContext(Dispatchers.Main) {
                    bestListError(onError, res)
                }
                return@coroutineScope
            }
            val data = res.data
            if (data == null || data.second.isEmpty()) {
                hasMore.value = false
                return@coroutineScope
            }

            lastIndex.value = data.first
            withContext(Dispatchers.Main) {
                bestListSuccess(data.second)
            }

        } else {
            val res = cherrypicRepo.getHomePosts(
                accessToken = accessToken ?: "",
                lastIndex = lastIndex.value,
                category = category.parse().second,
                userSelfId = userSelfId,
                tagId = category.parse().first?.tagId,
                productFilter = productFilter.value,
                priceFilter = priceFilter.value,
                locale = locale.value
            )
            if (res.isError) {
                withContext(Dispatchers.Main) {
                    homeListError(onError, res)
                }
                return@coroutineScope
            }
            val data = res.data
            if (data == null || data.second.isEmpty()) {
                hasMore.value = false
                return@coroutineScope
            }

            lastIndex.value = data.first
            withContext(Dispatchers.Main) {
                homeListSuccess(data.second)
            }
        }
    }

    suspend fun loadSubscriptionStatus(onError: (message: String) -> Unit, onDisconnected: () -> Unit) = launchIO {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { subscriptionStatusDisconnected(onDisconnected) }
            return@launchIO
        }
        val result = subscriptionRepo.loadPurchasedSubscriptions(accessToken = accessToken!!)
        if (result.isError) {
            withContext(Dispatchers.Main) { subscriptionStatusError(onError, result) }
            return@launchIO
        } else if (result.isSuccessFul) {
             // After purchases load, user info is reloaded so subscription-dependent fields change
             // too.
             userDefault.loadUserInfo(accessToken!!)
        }
    }

    // Post changes change Compose state, so they are applied on the main thread.
    override suspend fun handlePostChanged(
        postId: Long,
        changes: PostChangesValue
    ) = withContext(Dispatchers.Main) {
        handlePostChanged(this@NewHomeViewModel, changes, postId)
    }

    override suspend fun handleUserChanged(
        userId: Long,
        changes: UserChangesValue
    ) {
        withContext(Dispatchers.Main) {
            // Updates every listed post that matches the changed user, on the main thread.
            updateData(
                _postList,
                UserFollowerOnlyPredicate(userId),
                UserChangeApplier(changes)
            )
        }
    }
    // No home post is fixed, so observers never treat these posts as pinned.
    override fun isFixed(postId: Long): Boolean = false
}
