/*
 * Holds the state and network actions behind a user's profile page: the profile itself, its stats,
 * DM availability, the follow alarm, post folders, the paged post list with its pinned post, and
 * the paged follower list. A composable factory at the end builds the view model from states
 * remembered in the composition, so the view model keeps no state of its own and a new instance
 * made on recomposition reads and writes the same values. Most public actions launch on
 * Dispatchers.IO in the passed scope, check connectivity, call a repository, report failures
 * through onError or onDisconnected on Dispatchers.Main, and only then write results into the
 * states. Follow, alarm and block changes are passed to handleUserChanged or putChange, so the
 * change maps shared through PostAndUserSyncViewModel record them. initLoadUser must set the user
 * before anything that reads it, such as loadProfileStats, which dereferences the user id with !!,
 * and initLoadPost, which checks usingCherryStyle.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.hilt.providers.getMetaInfo
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.widgets.pages.homePage.rememberLocale
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.EMenuUserPage
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery
import com.pellavio.cherrypic.data.enumData.status.EStatusDmStartAvailability
import com.pellavio.cherrypic.data.enumData.status.dmAvailable
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.folder.FolderValue
import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.user.ProfileStatsValue
import com.pellavio.cherrypic.models.vo.user.UserValue
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.repositories.repo.DmRepository
import com.pellavio.cherrypic.repositories.repo.FollowRepository
import com.pellavio.cherrypic.repositories.repo.PostFolderRepository
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfo
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.sync.updateValues.applyChanges
import com.pellavio.cherrypic.utils.apiState.isEmpty
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.snapshotStateList.updateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each constructor parameter prefixed with an underscore is a state owned by the caller, and
 * writes to it go straight back to the composition that created it. The two change maps are handed
 * to PostAndUserSyncViewModel rather than stored here.
 */
class UserPageViewModel(
	private val _pinPost: MutableState<UserPagePostValue?>,
	private val colorManager: CherrypicColorManager,
	private val _alarmSetting: MutableState<Boolean>,
	private val _postCategory: MutableState<ECategoryUserPagePost?>,
	private val _userValue: MutableState<UserValue?>,
	private val _isDmAvailable: MutableState<EStatusDmStartAvailability?>,
	_postChangeMap: MutableMap<Long, PostChangesValue?>,
	_userChangeMap: MutableMap<Long, UserChangesValue>,
	override val isFollow: State<Boolean>,
	internal val _isBlock: State<Boolean?>,
	internal val _postFolderList: SnapshotStateList<FolderValue>,
	internal val _postList: SnapshotStateList<UserPagePostValue>,
	private val _lastPostId: MutableState<Long?>,
	private val _selectedFolderId: MutableState<Long?>,
	private val _showListFollowerDialog: MutableState<Boolean>,
	private val _selectedMenuTab: MutableState<EMenuUserPage>,
	private val _hasNextPost: MutableState<Boolean>,
	private val _hasNextFollower: MutableState<Boolean>,
	internal val _followerList: SnapshotStateList<FollowerUserValue>,
	private val _followerListRefreshing: MutableState<Boolean>,
	private val _lastFollowerIndex: MutableState<Long?>,
	private val _amplitude: Amplitude,
	private val _postListRefreshing: MutableState<Boolean>,
	private val _profileRefreshing: MutableState<Boolean>,
	private val _profileStats: MutableState<ProfileStatsValue?>,
	private val locale: State<String>,
	override val application: Application,
	override val repoProvider: RepositoryProvider,
	override val userDefault: CherrypicUserInfo,
	override val viewModelScope: CoroutineScope,
	val metaInfo: CherrypicMetaInfo
): PostAndUserSyncViewModel(
	_postChangeMap,
	_userChangeMap
),
	CherrypicViewModelBase,
	UserPageViewModelBase
{
	// This is a read-only view of the same state that initLoadPost sets to true and back to false.
	override val postListRefreshing: State<Boolean> = _postListRefreshing
	// The repositories are fetched once when the object is built, while accessToken below asks
	// tokenRepo again on every read.
	private val userRepo: UserRepository = repoProvider.userRepo()
	private val followRepo: FollowRepository = repoProvider.followRepo()
	private val postFolderRepo: PostFolderRepository = repoProvider.postFolderRepo()
	private val cherrypicRepo: CherrypicRepository = repoProvider.cherrypicRepo()
	private val tokenRepo: TokenRepository = repoProvider.tokenRepo()
	private val postRepo: PostRepository = repoProvider.postRepo()
	private val dmRepo: DmRepository = repoProvider.dmRepo()

	override val pinPost: State<UserPagePostValue?> get() = _pinPost
	// This can be null when nobody is signed in. Read paths pass it through orEmpty(), while
	// actions that need an account use !!, which throws NullPointerException if there is no token.
	private val accessToken get() = repoProvider.tokenRepo().getAccessToken()
	private fun appString(resId: Int): String = appContext.getString(resId)

	// A token alone is not enough: the local user info must also report isLoaded() before the page
	// treats the viewer as signed in.
	override fun isLogin(): Boolean {
		return tokenRepo.isLogin() && userDefault.isLoaded()
	}
	// The result comes from userDefault.isMe on the displayed user's id, and that id is null until
	// initLoadUser has stored a user.
	override fun isEditMode(): Boolean {
		val user = _userValue.value
		return userDefault.isMe(user?.userId)
	}

	// When no preview theme is set, the theme falls back to EStickitColorTheme.default_().
	override val colorTheme: EStickitColorTheme get() = colorManager.previewTheme.value ?: EStickitColorTheme.default_()
	override val postCategory: State<ECategoryUserPagePost?> get() = _postCategory
	// Both read their state on each access, so the dialog and the selected tab follow the setters.
	override val showListFollowerDialog: Boolean get() = _showListFollowerDialog.value
	override val selectedMenuTab: EMenuUserPage get() = _selectedMenuTab.value
	override val alarmSetting: State<Boolean> get() = _alarmSetting
	override val isDmAvailable: State<EStatusDmStartAvailability?> get() = _isDmAvailable
	val followerListRefreshing: State<Boolean> get() = _followerListRefreshing
	override val selectedFolderId: Long? get() = _selectedFolderId.value
	override val userValue: State<UserValue?> get() = _userValue
	// This is false both when no user is loaded yet and when the loaded user has usingCherryStyle
	// set to false.
	override val usingCherryStyle: Boolean get() = _userValue.value?.usingCherryStyle == true
	override val isBlock: State<Boolean?> get() = _isBlock
	override val profileRefreshing: State<Boolean> get() = _profileRefreshing
	override val profileStats: State<ProfileStatsValue?> get() = _profileStats
	// These three expose the snapshot lists as plain List, so composables reading them still
	// recompose when the lists change, but callers cannot mutate them.
	override val followerList: List<FollowerUserValue> get() = _followerList
	override val postFolderList: List<FolderValue> get() = _postFolderList
	override val postList: List<UserPagePostValue> get() = _postList

	// This suspends on the caller's dispatcher, which is IO when it is called from initLoadPost.
	// On an error it reports and keeps the previous pin. On success with null data it clears the
	// pin.
	private suspend fun initLoadPinPost(
		userId: Long,
		onError: (String) -> Unit,
	) {
		val accessToken = accessToken

		val pinPostResult = postRepo.getPostPin(
			accessToken = accessToken.orEmpty(),
			userId = userId
		)
		if (pinPostResult.isError()) {
			withContext(Dispatchers.Main) {
				onError(appString(R.string.d998b473_4acd_4931_9f26_2f0456d9ef1f))
			}
			return
		}
		_pinPost.value = pinPostResult.data?.let {
			UserPagePostValue(
				postId = it.postId,
				pages = it.pages
			)
		}
	}

	// The flag is written only after the server accepts the change. handleUserChanged then spreads
	// it to the shown user, the follower list and the change map.
	fun setAlarmSetting(
		setting: Boolean,
		onError: (String) -> Unit,
		onDisconnected: () -> Unit,
	) = viewModelScope.launch(Dispatchers.IO) {
		if (!isNetworkConnectedNow()) {
			withContext(Dispatchers.Main) {
				onDisconnected()
			}
			return@launch
		}
		// userValue must already be loaded, otherwise the action stops with the generic error
		// instead of calling the server.
		val userId = userValue.value?.userId
		if (userId == null) {
			withContext(Dispatchers.Main) {
				onError(appString(R.string.bf1a7212_c7ff_4aa0_aa93_41fea9711c11))
			}
			return@launch
		}
		// false calls cancelFollowerAlarm and true calls setFollowerAlarm. Both use the access
		// token with !!, so this needs a signed-in viewer.
		val followResponse = if (!setting) {
			followRepo.cancelFollowerAlarm(
				accessToken = accessToken!!,
				userId = userId
			)
		} else {
			followRepo.setFollowerAlarm(
				accessToken = accessToken!!,
				userId = userId
			)
		}

		if (followResponse.isNotSuccessFul()) {
			withContext(Dispatchers.Main) {
				onError(appString(R.string.bf1a7212_c7ff_4aa0_aa93_41fea9711c11))
			}
			return@launch
		}
		_alarmSetting.value = setting
		handleUserChanged(
			userId,
			UserChangesValue(true, setting)
		)
	}
	// This is called only from initLoadUser when the shown user is followed. A null response body
	// counts as false because of the == true comparison.
	private suspend fun initLoadAlarmSetting(
		userId: Long,
		onError: (String) -> Unit,
		onDisconnected: () -> Unit,
	) {
		if (!isNetworkConnectedNow()) {
			withContext(Dispatchers.Main) {
				onDisconnected()
			}
			return
		}

		val followResponse = followRepo.getFollowAlarm(
			accessToken = accessToken!!,
			followingUserId = userId
		)
		if (followResponse.isNotSuccessFul()) {
			withContext(Dispatchers.Main) {
				onError(appString(R.string.bf1a7212_c7ff_4aa0_aa93_41fea9711c11))
			}
			return
		}
		_alarmSetting.value = followResponse.data == true
	}

	// lastIndex = null asks for the first page. The finally block clears the refreshing flag on
	// every exit, including the disconnected and error returns and any exception.
	fun initLoadFollowers(
		onError: (String) -> Unit,
		onDisconnected: () -> Unit,
	) = viewModelScope.launch(Dispatchers.IO) {
		try {
			if (!isNetworkConnectedNow()) {
				withContext(Dispatchers.Main) { onDisconnected() }
				return@launch
			}
			_followerListRefreshing.value = true
			val followerResponse = followRepo.listFollowers(
				accessToken = accessToken!!,
				lastIndex = null,
			)
			if (followerResponse.isError()) {
				withContext(Dispatchers.Main) { onError(appString(R.string.f81e8b45_e529_4f10_8374_0755a9d96cca)) }
				return@launch
			}
			// The list is replaced on Dispatchers.Main so the composition never sees it half
			// cleared. The last item's index is returned out of that block to become the paging
			// cursor.
			followerResponse.data?.let { items ->
				val lastIndex = withContext(Dispatchers.Main) {
					_followerList.clear()
					_followerList.addAll(items)
					items.lastOrNull()?.index
				}
				// If the first page is empty or its last item has no index, both the cursor and
				// _hasNextFollower keep their previous values.
				if (lastIndex != null) {
					_lastFollowerIndex.value = lastIndex
					_hasNextFollower.value = true
				}
			}
		} finally {
			_followerListRefreshing.value = false
		}
	}
	// This does nothing unless _hasNextFollower is true. It sends the stored cursor, so a list
	// whose last item has index 40 requests the page after 40.
	fun loadMoreFollowers(
		onError: (String) -> Unit,
		onDisconnected: () -> Unit,
	) = viewModelScope.launch(Dispatchers.IO) {
		if (!_hasNextFollower.value) return@launch
		if (!isNetworkConnectedNow()) {
			withContext(Dispatchers.Main) { onDisconnected() }
			return@launch
		}
		val followerResponse = followRepo.listFollowers(
			accessToken = accessToken!!,
			lastIndex = _lastFollowerIndex.value,
		)
		if (followerResponse.isError()) {
			withContext(Dispatchers.Main) { onError(appString(R.string.f81e8b45_e529_4f10_8374_0755a9d96cca)) }
			return@launch
		}
		followerResponse.data?.let {
			_followerList.addAll(it)
			// The next cursor is read from the whole list after appending, not only from the new
			// page. Paging stops only when that last element yields no index.
			val next = _followerList.lastOrNull()?.index
			if (next != null) {
				_lastFollowerIndex.value = next
			} else {
				_hasNextFollower.value = false
			}
		}
	}
	// The folder id is stored before the reload because initLoadPost reads _selectedFolderId when
	// it builds its request. Joining keeps the returned Job active until the reload finishes.
	fun selectFolderId(
		userId: Long,
		folderId: Long?,
		onError: (String) -> Unit,
		onDisconnected: () -> Unit
	) = viewModelScope.launch(Dispatchers.IO) {
		_selectedFolderId.value = folderId
		initLoadPost(
			userId = userId,
			onDisconnected = onDisconnected,
			onError = onError
		).join()
	}

	fun showListFollowerDialog() {
		_showListFollowerDialog.value = true
	}
	fun hideListFollowerDialog() {
		_showListFollowerDialog.value = false
	}

	// userValue must be non-null, because the user id is dereferenced with !!. initLoadUser stores
	// the user before calling this. Stats are replaced only when the response is successful.
	private suspend fun loadProfileStats(
		accessToken: String?,
		onDisconnected: () -> Unit,
		onError: (String) -> Unit,
	) {
		if (!isNetworkConnectedNow()) {
			withContext(Dispatchers.Main) { onDisconnected() }
			return
		}
		val statsResponse = userRepo.getProfileStats(
			accessToken = accessToken.orEmpty(),
			userId = userValue.value?.userId!!,
		)
		if (statsResponse.isNotSuccessFul()) {
			withContext(Dispatchers.Main) { onError(appString(R.string.c6632a3f_31be_4718_a299_b209ca3290eb)) }
			return
		}
		_profileStats.value = statsResponse.data
	}

	fun selectMenuTab(
		menu: EMenuUserPage
	) {
		_selectedMenuTab.value = menu
	}

	// All steps run in order inside one coroutine. The user is stored first, then stats, then DM
	// availability if the viewer is signed in, then the alarm setting if the user is followed. A
	// failure in a later step reports but does not undo the earlier ones.
	fun initLoadUser(
		userId: Long,
		onDisconnected: () -> Unit,
		onError: (String) -> Unit,
	) = viewModelScope.launch(Dispatchers.IO) {
		if (!isNetworkConnectedNow()) {
			withContext(Dispatchers.Main) { onDisconnected() }
			return@launch
		}
		_profileRefreshing.value = true
		val userResponse = userRepo.getUserInfoByUserId(accessToken.orEmpty(), userId = userId)
		// Each early return clears _profileRefreshing itself because this block has no finally.
		if (userResponse !is ApiState.Success) {
			withContext(Dispatchers.Main) {
				onError(appString(R.string.e2f42a6f_bf8b_4dd9_a9dc_2e2d7e4ee5e3))
			}
			_profileRefreshing.value = false
			return@launch
		}
		val value = userResponse.data
		if (value == null) {
			withContext(Dispatchers.Main) {
				onError(appString(R.string.bf1a7212_c7ff_4aa0_aa93_41fea9711c11))
			}
			_profileRefreshing.value = false
			return@launch
		}
		// The category is chosen only when none is set yet, so a choice made through
		// setPostCategory survives reloads. For example, usingCherryStyle true with a
		// defaultPostView other than GRID_POST gives CALENDAR, and usingCherryStyle false gives
		// GRID_POST.
		if (_postCategory.value == null) {
			_postCategory.value = if (value.usingCherryStyle && value.defaultPostView != ECategoryUserPagePost.GRID_POST) {
				ECategoryUserPagePost.CALENDAR
			} else {
				ECategoryUserPagePost.GRID_POST
			}
		}
		_userValue.value = value
		loadProfileStats(
			accessToken = accessToken,
			onDisconnected = onDisconnected,
			onError = onError
		)
		if (isLogin()) {
			// DM errors are swallowed here by the empty onError, so a failed availability check
			// does not raise a second error on the profile.
			loadUserDmAvailable(
				userId = userId,
				onDisconnected = onDisconnected,
				onError = {}
			)
		}
		if (value.isFollow == true) {
			initLoadAlarmSetting(
				userId = userId,
				onError = onError,
				onDisconnected = onDisconnected
			)
		}
		_profileRefreshing.value = false
	}
	// The user's DM availability decides the outcome. If dmAvailable() holds for the response
	// data, onNotBlocked runs, and any other result runs onBlocked. Every callback runs on
	// Dispatchers.Main.
	fun checkUserBlockAnd(
		userId: Long,
		onDisconnected: () -> Unit,
		onError: (String) -> Unit,
		onBlocked: () -> Unit,
		onNotBlocked: () -> Unit,
	) = viewModelScope.launch(Dispatchers.IO) {
		if (!isNetworkConnectedNow()) {
			withContext(Dispatchers.Main) { onDisconnected() }
			return@launch
		}
		val dmResponse = dmRepo.getUserDmAvailabilityByUserId(
			accessToken = accessToken!!,
			userId = userId
		)
		if (dmResponse.isNotSuccessFul()) {
			withContext(Dispatchers.Main) {
				onError(appString(R.string.bf1a7212_c7ff_4aa0_aa93_41fea9711c11))
			}
			return@launch
		}
		if (dmResponse.data.dmAvailable()) {
			withContext(Dispatchers.Main) { onNotBlocked() }
			return@launch
		}
		withContext(Dispatchers.Main) { onBlocked() }
	}
	// This suspends on the caller's dispatcher. Ids listed in metaInfo.dmNotAvailableAdminIds get
	// DM_NOT_AVAILABLE_ADMIN straight away, with no network check or request.
	suspend fun loadUserDmAvailable(
		userId: Long,
		onDisconnected: () -> Unit,
		onError: (String) -> Unit,
	) {
		if (metaInfo.dmNotAvailableAdminIds.contains(userId)) {
			_isDmAvailable.value = EStatusDmStartAvailability.DM_NOT_AVAILABLE_ADMIN
			return
		}
		if (!isNetworkConnectedNow()) {
			withContext(Dispatchers.Main) { onDisconnected() }
			return
		}
		val dmResponse = dmRepo.getUserDmAvailabilityByUserId(
			accessToken = accessToken!!,
			userId = userId
		)
		if (dmResponse.isNotSuccessFul()) {
			withContext(Dispatchers.Main) {
				onError(appString(R.string.bf1a7212_c7ff_4aa0_aa93_41fea9711c11))
			}
			return
		}
		_isDmAvailable.value = dmResponse.data
	}

	// Any response other than ApiState.Success reports an error and keeps the old folders. A
	// success replaces the whole list on Main, and null data becomes an empty list.
	fun initLoadFolders(
		userId: Long,
		onDisconnected: () -> Unit,
		onError: (String) -> Unit,
	) = viewModelScope.launch(Dispatchers.IO) {
		if (!isNetworkConnectedNow()) {
			withContext(Dispatchers.Main) { onDisconnected() }
			return@launch
		}
		val folderResponse = postFolderRepo.getPostFolders(
			accessToken = accessToken.orEmpty(),
			userId = userId,
		)
		if (folderResponse !is ApiState.Success) {
			withContext(Dispatchers.Main) { onError(appString(R.string.d8b1a374_33ba_4691_90ed_a90152216cce)) }
			return@launch
		}
		withContext(Dispatchers.Main) {
			_postFolderList.clear()
			_postFolderList.addAll(folderResponse.data.orEmpty())
		}
	}

	// The analytics event is sent only for a new follow, never for an unfollow. Both cases go on
	// to handleUserChanged.
	suspend fun updateFollow(
		userId: Long,
		changedFollow: Boolean,
	) {
		if (changedFollow) {
			_amplitude.track("follow", mapOf("where" to "user_page"))
		}
		handleUserChanged(userId, UserChangesValue(changedFollow))
	}

	// The current isBlock value chooses between unblock and block. onSuccess therefore receives
	// the new state, the opposite of the value read before the request.
	fun setBlock(
		userId: Long,
		onDisconnected: () -> Unit,
		onError: (String) -> Unit,
		onSuccess: (Boolean) -> Unit,
	) = viewModelScope.launch(Dispatchers.IO) {
		if (!isNetworkConnectedNow()) {
			withContext(Dispatchers.Main) { onDisconnected() }
			return@launch
		}
		val response = if (isBlock.value == true) {
			userRepo.unblockUserByUserId(
				accessToken = accessToken!!,
				userId = userId
			)
		} else {
			userRepo.blockUserByUserId(
				accessToken = accessToken!!,
				userId = userId
			)
		}
		if (response !is ApiState.Success) {
			withContext(Dispatchers.Main) { onError(appString(R.string.c25da99b_8750_4372_8b8c_a50665b7841a)) }
			return@launch
		}
		withContext(Dispatchers.Main) {
			onSuccess(isBlock.value != true)
		}
		// After success, the blocked-id list is refreshed and a change is recorded for this user.
		// Then the profile, the posts and DM availability are reloaded. initLoadUser and
		// initLoadPost start their own jobs without being awaited, while loadUserDmAvailable
		// suspends inline.
		userDefault.loadBlockedUserIds(accessToken = accessToken!!)
		putChange(
			userId,
			UserChangesValue(false, false)
		)
		initLoadUser(userId, onDisconnected, onError)
		initLoadPost(userId, onDisconnected, onError)
		loadUserDmAvailable(userId, onDisconnected, onError)
	}

	// A tap on the pinned post builds a query without a cursor. Any other post uses postId + 1 as
	// lastIndex, so post 120 gives lastIndex 121. Both carry the selected folder and the viewer's
	// id.
	fun getPostQuery(
		postId: Long,
		userId: Long,
	): PostQuery {
		return if (pinPost.value != null && postId == pinPost.value?.postId) PostQuery(
			mode = EModePostPageQuery.POST,
			userId = userId,
			postFolderId = _selectedFolderId.value,
			myId = userDefault.selfUserId,
		) else PostQuery(
			mode = EModePostPageQuery.POST,
			lastIndex = postId + 1,
			userId = userId,
			postFolderId = _selectedFolderId.value,
			myId = userDefault.selfUserId,
		)
	}
	// The refreshing flag is set before the connectivity check and cleared at the end. An
	// exception in between would leave it true, because there is no finally.
	fun initLoadPost(
		userId: Long,
		onDisconnected: () -> Unit,
		onError: (String) -> Unit,
	) = viewModelScope.launch(Dispatchers.IO) {
		_postListRefreshing.value = true
		if (!isNetworkConnectedNow()) {
			withContext(Dispatchers.Main) { onDisconnected() }
		} else {
			// The pin is loaded before the list request so the filter below compares against the
			// current pinned post.
			if (_userValue.value?.usingCherryStyle == true) {
				initLoadPinPost(
					userId = userId,
					onError = onError
				)
			}
			// The list, cursor and _hasNextPost are reset first, so the request always goes out
			// with lastIndex = null and a failed or empty response leaves an empty list with
			// paging off.
			withContext(Dispatchers.Main) {
				_postList.clear()
			}
			_lastPostId.value = null
			_hasNextPost.value = false
			val postResponse = cherrypicRepo.searchPostFolderPostsByFolderIdAndUserId(
				accessToken = accessToken.orEmpty(),
				lastIndex = _lastPostId.value,
				userId = userId,
				postFolderId = _selectedFolderId.value,
				locale = locale.value,
				myId = userDefault.selfUserId,
			)
			if (postResponse.isError()) {
				withContext(Dispatchers.Main) { onError(appString(R.string.f32a6c67_cc51_411b_b6a4_3e07689aca93)) }
			} else if (postResponse.isEmpty()) {

			} else {
				// data destructures into the next cursor and the posts of this page. Any non-empty
				// success turns paging on, and loadMorePost turns it off when an empty page comes
				// back.
				postResponse.data?.let { (lastPostId, presentPosts) ->
					// The pinned post is shown on its own unless a folder is selected.
					presentPosts.filter {
						// With pin 7 and no folder selected, post 7 is dropped. With folder 3
						// selected, it is kept.
						it.postId != pinPost.value?.postId || _selectedFolderId.value != null
					}.map {
						UserPagePostValue(
							postId = it.postId,
							pages = it.pages,
						)
					}.let {
						withContext(Dispatchers.Main) {
							_postList.addAll(it)
						}
					}
					_lastPostId.value = lastPostId
					_hasNextPost.value = true
				}
			}
		}
		_postListRefreshing.value = false
	}
	// This returns at once when _hasNextPost is false. Otherwise it asks for the page after the
	// stored cursor.
	fun loadMorePost(
		userId: Long,
		onDisconnected: () -> Unit,
		onError: (String) -> Unit,
	) = viewModelScope.launch(Dispatchers.IO) {
		if (_hasNextPost.value.not()) return@launch
		if (!isNetworkConnectedNow()) {
			withContext(Dispatchers.Main) { onDisconnected() }
		} else {
			val postResponse = cherrypicRepo.searchPostFolderPostsByFolderIdAndUserId(
				accessToken = accessToken.orEmpty(),
				lastIndex = _lastPostId.value,
				userId = userId,
				postFolderId = _selectedFolderId.value,
				locale = locale.value,
				myId = userDefault.selfUserId,
			)
			if (postResponse.isError()) {
				withContext(Dispatchers.Main) { onError(appString(R.string.f32a6c67_cc51_411b_b6a4_3e07689aca93)) }
			} else if (postResponse.isEmpty()) {
				_hasNextPost.value = false
				_lastPostId.value = null
			} else {
				// The same pin filter as in initLoadPost is applied here, and the cursor returned
				// by the server replaces the stored one.
				postResponse.data?.let { (lastPostId, presentPosts) ->
					presentPosts.filter {
						it.postId != pinPost.value?.postId || _selectedFolderId.value != null
					}.map {
						UserPagePostValue(
							postId = it.postId,
							pages = it.pages,
						)
					}.let {
						withContext(Dispatchers.Main) {
							_postList.addAll(it)
						}
					}
					_lastPostId.value = lastPostId
				}
			}
		}
	}

	// Because initLoadUser sets a category only when the current one is null, the value set here
	// is kept across reloads.
	fun setPostCategory(it: ECategoryUserPagePost) {
		_postCategory.value = it
	}

	// The change is recorded on Main so that writes to the shared map happen on a single thread.
	override suspend fun handlePostChanged(postId: Long, changes: PostChangesValue) {
		withContext(Dispatchers.Main) {
			putChange(postId, changes)
		}
	}

	// This runs on Main because it writes snapshot states and the follower list. The shown user
	// and the alarm flag change only when the ids match. Follower entries change only when
	// changes.isFollow is non-null. The change is always recorded.
	override suspend fun handleUserChanged(userId: Long, changes: UserChangesValue) {
		withContext(Dispatchers.Main) {
			_userValue.value?.let { value ->
				if (value.userId == userId) {
					_userValue.value = value.applyChanges(changes)
					_alarmSetting.value = changes.alarm_
				}
			}
			updateData(
				_followerList,
				{ it: FollowerUserValue -> it.userId == userId },
				{ it: FollowerUserValue ->
					if (changes.isFollow != null) it.copy(userFollow = changes.isFollow) else it
				}
			)
			putChange(userId, changes)
		}
	}
}

/**
 * A new UserPageViewModel is built on every recomposition, but every state it uses is remembered,
 * so all instances share the same data. Most values are rememberSaveable, while the
 * follower-refreshing flag uses plain remember and so resets when state is restored.
 */
@Composable
fun getUserPageViewModel(): UserPageViewModel {
    val user = rememberSaveable { mutableStateOf<UserValue?>(null) }
    // isFollow is derived from the stored user and is false until a user with isFollow == true has
    // been loaded.
    val isFollow = remember { derivedStateOf { user.value?.isFollow == true } }
    val userInfo = getUserInfo()
    // The blocked flag is recomputed from the user info on each composition. rememberUpdatedState
    // keeps the same State object while updating its value.
    val isBlocked = rememberUpdatedState(userInfo.isBlocked(user.value?.userId))
    val colorManager = getColorManager()
    val amplitude = getAmplitude()

    val dmStartAvailability = rememberSaveable { mutableStateOf<EStatusDmStartAvailability?>(null) }
    val folders: SnapshotStateList<FolderValue> = rememberSnapshotStateList()
    val posts: SnapshotStateList<UserPagePostValue> = rememberSnapshotStateList()
    val userId = rememberSaveable { mutableStateOf<Long?>(null) }
    val userListUpdatedNotify = rememberSaveable { mutableStateOf(false) }
    val selectedMenu = rememberSaveable { mutableStateOf(EMenuUserPage.default()) }
    val malfunctionUserId = rememberSaveable { mutableStateOf<Long?>(null) }
    val userChanges = rememberSaveable { mutableMapOf<Long, UserChangesValue>() }
    val postChanges = rememberSaveable { mutableMapOf<Long, PostChangesValue?>() }
    val loadMore = rememberSaveable { mutableStateOf(false) }
    val followerUsers: SnapshotStateList<FollowerUserValue> = rememberSnapshotStateList()
    val isFollowerMode = remember { mutableStateOf(false) }
    val lastNext = rememberSaveable { mutableStateOf<Long?>(null) }
    val hasNext = rememberSaveable { mutableStateOf(false) }
    val selectedCategory = rememberSaveable { mutableStateOf<ECategoryUserPagePost?>(null) }
    val isAnimating = rememberSaveable { mutableStateOf(false) }
    val isTextExceeded = rememberSaveable { mutableStateOf(false) }
    val viewLock = rememberSaveable { mutableStateOf(false) }
    val stats = rememberSaveable { mutableStateOf<ProfileStatsValue?>(null) }
    val selectedPost = rememberSaveable { mutableStateOf<UserPagePostValue?>(null) }
    val application = getApplication()
    val metaInfo = getMetaInfo()
    val repositoryProvider = getRepositoryProvider()
    // Work launched by the view model runs in this scope and is cancelled when this composable
    // leaves the composition.
    val scope = rememberCoroutineScope()
    val locale = rememberLocale()

    // The parameter names, not the local names, tell how each state is used. For example, viewLock
    // backs the alarm setting, userId backs the last post id, and malfunctionUserId backs the
    // selected folder.
    return UserPageViewModel(
        _pinPost = selectedPost,
        colorManager = colorManager,
        _alarmSetting = viewLock,
        isFollow = isFollow,
        _isBlock = isBlocked,
        _postCategory = selectedCategory,
        _userValue = user,
        _postFolderList = folders,
        _postList = posts,
        _lastPostId = userId,
        _isDmAvailable = dmStartAvailability,
        _selectedMenuTab = selectedMenu,
        _selectedFolderId = malfunctionUserId,
        _postChangeMap = postChanges,
        _userChangeMap = userChanges,
        _followerList = followerUsers,
        _hasNextPost = userListUpdatedNotify,
        locale = locale,
        _hasNextFollower = hasNext,
        _followerListRefreshing = isFollowerMode,
        _lastFollowerIndex = lastNext,
        _showListFollowerDialog = loadMore,
        _amplitude = amplitude,
        _postListRefreshing = isAnimating,
        _profileRefreshing = isTextExceeded,
        _profileStats = stats,
        application = application,
        repoProvider = repositoryProvider,
        userDefault = userInfo,
        viewModelScope = scope,
        metaInfo = metaInfo
    )
}
