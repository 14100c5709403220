/*
 * Backs a search result screen with two tabs: posts matching the search word and users whose names
 * match it. Every list, cursor, filter and refresh flag is a caller-supplied Compose state holder
 * that this class mutates. Network calls run on IO, and most list mutations are switched to Main.
 * Posts page by a last-post-id cursor and chain further requests until at least 24 posts arrive.
 * Users page by the last user id, and each user needs a follow check. Like and unlike record
 * changes through putChange from the sync base and patch the local list, and the two
 * handle...Changed overrides apply incoming post and user changes.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery
import com.pellavio.cherrypic.data.enumData.type.getETypeUserBadge
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.dto.repo.user.SearchUserModel
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.user.UserSearchValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase
import com.pellavio.cherrypic.utils.analytics.firebase.param
import com.pellavio.cherrypic.utils.apiState.isEmpty
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.snapshotStateList.updateData
import com.pellavio.cherrypic.utils.string.encodeString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The change maps are passed straight to PostAndUserSyncViewModel, while the other state holders
 * stay shared with whoever built this instance, so resets and observation can happen from outside.
 */
class SearchResultViewModel(
  val searchWord: String,
  private val _postListRefreshing: MutableState<Boolean>,
  private val _userListRefreshing: MutableState<Boolean>,
  private var _lastUserId: MutableState<Long?>,
  private var _lastPostId: MutableState<Long?>,
  internal val _filterProduct: MutableState<EFilterHomeProduct>,
  internal val _filterPrice: MutableState<EFilterHomePrice>,
  private val _hasMore: MutableState<Boolean>,
  internal val _postList: SnapshotStateList<PostValue>,
  internal val _userList: SnapshotStateList<UserSearchValue>,
  private val _selectedTab: MutableState<ECategorySearchResult>,
  internal val _amplitude: Amplitude,
  private val locale: State<String>,
  _userChangeMap: MutableMap<Long, UserChangesValue>,
  _postChangeMap: MutableMap<Long, PostChangesValue?>,
  override val application: Application,
  override val repoProvider: RepositoryProvider,
  override val userDefault: CherrypicUserInfo,
  override val viewModelScope: CoroutineScope
) : PostAndUserSyncViewModel(_postChangeMap, _userChangeMap),
  PostObserver,
  CherrypicViewModelBase {

  private val cherrypicRepo = repoProvider.cherrypicRepo()
  private val followRepo = repoProvider.followRepo()
  private val userRepo = repoProvider.userRepo()
  private val bookmarkRepo = repoProvider.bookmarkRepo()
  val userSelfId = userDefault.selfUserId
  val postList get() = _postList
  val postRefreshing: State<Boolean> = _postListRefreshing
  val userRefreshing: State<Boolean> = _userListRefreshing
  val userList get() = _userList
  val productFilter: State<EFilterHomeProduct> get() = _filterProduct
  val priceFilter: State<EFilterHomePrice> get() = _filterPrice
  val userBalance get() = userDefault.cherryBalance
  val selectedTab get() = _selectedTab.value

  /**
   * Read from the token repository on every access instead of being cached, so each request picks
   * up the current token; callers below fall back to an empty string, or use !! in the like calls.
   */
  private val accessToken get() = repoProvider.tokenRepo().getAccessToken()
  /**
   * Both conditions must hold: a token must exist and the local user info must be loaded.
   */
  val isLogin get() = repoProvider.tokenRepo().isLogin() && userDefault.isLoaded()


  fun selectTab(tab: ECategorySearchResult) {
    _selectedTab.value = tab
  }

  private val lastUserId get() = _lastUserId.value
  /**
   * Set by both user loaders: true after a non-empty page, false after a null or empty one.
   */
  private var hasNextUser = true

  /**
   * The filter is set before the reload starts, so the first request already uses it. The returned
   * Job finishes once the reload has been launched on scope, not when the reload completes.
   */
  fun setProductFilter(
    scope: CoroutineScope,
    filter: EFilterHomeProduct,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
  ): Job =
    viewModelScope.launch {
      _filterProduct.value = filter
      loadInitPostList(scope, onError, onDisconnected)
    }

  fun setPriceFilter(
    scope: CoroutineScope,
    filter: EFilterHomePrice,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
  ): Job =
    viewModelScope.launch {
      _filterPrice.value = filter
      loadInitPostList(scope, onError, onDisconnected)
    }

  /**
   * Switches to Main before touching the snapshot list, and rewrites only entries whose userId
   * matches.
   */
  suspend fun updateFollow(userId: Long, changeFollow: Boolean) {
    withContext(Main) {
      _userList.updateData({ it.userId == userId }) { it.copy(isFollowed = changeFollow) }
    }
  }

  /**
   * The old results are cleared only after a successful response, so a disconnect or an error
   * leaves the previous list on screen while the refresh flag is reset.
   */
  fun loadInitUserList(
    scope: CoroutineScope,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
  ): Job {
    return scope.launch(IO) {
      _userListRefreshing.value = true
      if (!isNetworkConnectedNow()) {
        withContext(Main) { onDisconnected() }
        _userListRefreshing.value = false
        return@launch
      }
      val res = userRepo.getUserByNameLike(
        accessToken ?: "",
        searchWord
      )
      if (res is ApiState.Error) {
        withContext(Main) { onError(res.message ?: "") }
        _userListRefreshing.value = false
        return@launch
      }

      withContext(Main) { _userList.clear() }

      // The cursor is reset before reading the result, so an empty result leaves it null rather
      // than pointing into an old search.
      _lastUserId.value = null

      val result = res.data?.contents
      if (result.isNullOrEmpty()) {
        hasNextUser = false
      } else {
        hasNextUser = true
        _lastUserId.value = result.last().id
        withContext(Main) { _userList.addAll(convert(result)) }
      }

      _userListRefreshing.value = false
    }
  }

  /**
   * Appends the next page after lastUserId and does not touch the refresh flag. An empty page
   * keeps the cursor where it was.
   */
  fun loadMoreUserList(
    scope: CoroutineScope,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit
  ): Job {
    return scope.launch(IO) {
      if (!isNetworkConnectedNow()) {
        withContext(Main) { onDisconnected() }
        return@launch
      }
      val res = userRepo.getUserByNameLike(
        accessToken ?: "",
        searchWord,
        lastUserId
      )

      if (res is ApiState.Error) {
        withContext(Main) { onError(res.message ?: "") }
        return@launch
      }

      val result = res.data?.contents

      if (result.isNullOrEmpty()) {
        hasNextUser = false
      } else {
        hasNextUser = true
        _lastUserId.value = result.last().id
        withContext(Main) { _userList.addAll(convert(result)) }
      }
    }
  }

  /**
   * The query offsets the cursor by one: for postId 500 it carries lastIndex 501, together with
   * the encoded search word and the current filters.
   */
  fun getPostQuery(postId: Long): PostQuery {
    return PostQuery(
      EModePostPageQuery.POST,
      lastIndex = postId + 1,
      description = encodeString(searchWord),
      productFilter = _filterProduct.value,
      priceFilter = _filterPrice.value
    )
  }

  /**
   * Only a Success response counts. Before patching the visible item, the analytics events are
   * sent and a change is recorded with the count raised by one, for example likedCount 7 becomes
   * 8.
   */
  fun addLike(
    post: PostValue,
    onError: (String) -> Unit,
    onInternetDisconnected: () -> Unit
  ) = viewModelScope.launch(IO) {
    if (!isNetworkConnectedNow()) {
      withContext(Main) { onInternetDisconnected() }
      return@launch
    }
    val res = bookmarkRepo.addBookmark(
      accessToken!!,
      post.postId
    )

    if (res !is ApiState.Success) {
      withContext(Main) { onError(res.message ?: "") }
      return@launch
    } else {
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

      this@SearchResultViewModel.putChange(
        post.postId,
        post.copyChanges(
          isLiked = true,
          likedCount = post.likedCount + 1
        )
      )

      // updateLike flips only isLiked in this list; the new count travels through the recorded
      // change.
      updateLike(post.postId, true)
    }
  }

  /**
   * Mirrors addLike without analytics: a successful delete records likedCount minus one, for
   * example 8 becomes 7, and clears isLiked locally.
   */
  fun deleteLike(
    post: PostValue,
    onError: (String) -> Unit,
    onInternetDisconnected: () -> Unit
  ) =
    viewModelScope.launch(IO) {
      if (!isNetworkConnectedNow()) {
        withContext(Main) {
          onInternetDisconnected()
        }
        return@launch
      }
      val res = bookmarkRepo.deleteBookmark(
        accessToken!!,
        post.postId
      )

      if (res !is ApiState.Success) {
        withContext(Main) { onError(res.message ?: "") }
      } else {
        this@SearchResultViewModel.putChange(
          post.postId,
          post.copyChanges(
            isLiked = false,
            likedCount = post.likedCount - 1
          )
        )
        updateLike(post.postId, false)
      }
    }

  /**
   * A post not in the list is a no-op. Otherwise the first matching item is replaced at its own
   * index.
   */
  private suspend fun updateLike(postId: Long, isLiked: Boolean) {
    withContext(Main) {
      val target = _postList.find { it.postId == postId } ?: return@withContext

      val newVal = target.copy(isLiked = isLiked)
      _postList[_postList.indexOf(target)] = newVal
    }
  }

  /**
   * Recursive loader: prevLoadedCount is 0 on the first call, and each follow-up call passes the
   * running total. With pages of 10 posts the totals go 10, 20 and 30; the third page stops the
   * chain and sets hasMore. Each follow-up is joined, so the outer refresh flag turns false only
   * after the whole chain ends.
   */
  fun loadInitPostList(
    scope: CoroutineScope,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    prevLoadedCount: Int = 0
  ): Job {
    return scope.launch(IO) {
      _postListRefreshing.value = true
      if (!isNetworkConnectedNow()) {
        withContext(Main) { onDisconnected() }
        _postListRefreshing.value = false
        return@launch
      }
      // Only the first call in a chain clears the list and cursor; follow-up calls append after
      // the cursor left by the previous page.
      if (prevLoadedCount == 0) {
        withContext(Main) { _postList.clear() }
        _lastPostId.value = null
      }

      val apiState = cherrypicRepo.searchPostsByDescription(
        accessToken = accessToken ?: "",
        lastIndex = _lastPostId.value,
        userSelfId = userSelfId,
        productFilter = _filterProduct.value,
        priceFilter = _filterPrice.value,
        description = searchWord,
        locale = locale.value
      )

      if (apiState.isError()) {
        withContext(Main) { onError(apiState.message ?: "") }
        _postListRefreshing.value = false
        return@launch
      }
      // An empty page ends the chain without setting hasMore.
      if (apiState.isEmpty()) {
        _postListRefreshing.value = false
        return@launch
      }

      // The pair holds the next cursor first and the page of posts second.
      val res = apiState.data!!
      withContext(Main) { _postList.addAll(res.second) }
      _lastPostId.value = apiState.data!!.first
      // Keep fetching pages until at least 24 posts have been loaded
      val newLoadedCount = prevLoadedCount + res.second.size
      if (newLoadedCount < 24) {
        val job = loadInitPostList(scope, onError, onDisconnected, newLoadedCount)
        job.join()
      } else {
        _hasMore.value = true
      }
      _postListRefreshing.value = false
    }
  }

  /**
   * Does nothing unless a previous load left hasMore true. prevLoadedCount counts only the posts
   * added in this round, so one call keeps fetching until 24 new posts or an empty page.
   */
  fun loadMorePostList(
    scope: CoroutineScope,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    prevLoadedCount: Int = 0
  ): Job {
    return scope.launch(IO) {
      if (!_hasMore.value) return@launch

      if (!isNetworkConnectedNow()) {
        withContext(Main) { onDisconnected() }
        return@launch
      }

      val apiState = cherrypicRepo.searchPostsByDescription(
        accessToken = accessToken ?: "",
        lastIndex = _lastPostId.value,
        userSelfId = userSelfId,
        productFilter = _filterProduct.value,
        priceFilter = _filterPrice.value,
        description = searchWord,
        locale = locale.value
      )

      if (apiState.isError()) {
        withContext(Main) { onError(apiState.message ?: "") }
        return@launch
      }
      // An empty page marks the end: hasMore turns false and the cursor is cleared, so later calls
      // return at once.
      if (apiState.isEmpty()) {
        _hasMore.value = false
        _lastPostId.value = null
        return@launch
      }

      val list = apiState.data!!.second
      postList.addAll(list)
      _lastPostId.value = apiState.data!!.first
      val newLoadedCount = prevLoadedCount + list.size
      if (newLoadedCount < 24) {
        val job = loadMorePostList(scope, onError, onDisconnected, newLoadedCount)
        job.join()
      }
    }
  }


  /**
   * Each user costs one follow-check request, made in sequence, so a page of 20 users makes 20
   * calls before anything is shown. Each post contributes the thumbnail of its first page, and
   * null posts give an empty list.
   */
  internal suspend fun convert(modelList: List<SearchUserModel>): List<UserSearchValue> {
    val result: MutableList<UserSearchValue> = mutableListOf()
    modelList.forEach { model ->
      val isFollowed = getIsFollowed(accessToken, model.id)
      result.add(
        UserSearchValue(
          userId = model.id,
          thumbnail = model.profileThumbnailImageUrl,
          userName = model.name,
          userBadge = getETypeUserBadge(model.badge),
          numFollower = model.numFollower,
          description = model.description,
          isFollowed = isFollowed,
          pages = model.posts?.map { it.pages[0].thumbnailUrl } ?: listOf()
        )
      )
    }
    return result
  }

  /**
   * Without a token, no request is made. Any response other than data exactly true, including
   * errors, counts as not followed.
   */
  private suspend fun getIsFollowed(accessToken: String?, userId: Long): Boolean {
    if (accessToken == null) return false
    val res = followRepo.checkFollowByUserId(accessToken, userId)
    return res.data == true
  }

  /**
   * Null fields in the change keep the post's current values, so a change carrying only isLiked
   * leaves likedCount as it was.
   */
  override suspend fun handlePostChanged(postId: Long, changes: PostChangesValue) {
    withContext(Main) {
      _postList.updateData({ it.postId == postId }) {
        it.copy(
          isLiked = changes.isLiked ?: it.isLiked,
          likedCount = changes.likedCount ?: it.likedCount
        )
      }
    }
  }

  /**
   * Besides updating matching rows, the change is recorded again through putChange.
   */
  override suspend fun handleUserChanged(userId: Long, changes: UserChangesValue) {
    withContext(Main) {
      val newUserVal: (UserSearchValue) -> UserSearchValue = {
        it.copy(isFollowed = changes.isFollow)
      }
      _userList.updateData({ it.userId == userId }, newUserVal)

      this@SearchResultViewModel.putChange(userId, changes)
    }
  }
}
