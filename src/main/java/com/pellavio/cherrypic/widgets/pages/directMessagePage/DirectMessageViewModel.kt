/*
 * Holds the state and network actions behind the direct-message screens: a cache of user summaries
 * keyed by user id, the push and following-only settings, user search results and the list of
 * recently searched users. Each network action checks connectivity, calls a repository on the IO
 * dispatcher and reports failures through callbacks on the main thread. All mutable state comes in
 * as Compose state objects from getDirectMessageViewModel, so recomposition reads it directly.
 * Follow changes go through handleChanged, which patches the cached user and records the change
 * with putChange from SingleSyncViewModel.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import android.app.Application
import com.amplitude.android.Amplitude
import com.amplitude.android.events.Identify
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.sync.syncViewModelBase.SingleSyncViewModel
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateMap

/**
 * Public properties expose the underscored constructor state as read-only State, List or Map. Only
 * this class writes to that state.
 */
class DirectMessageViewModel(
    private val _userMap: SnapshotStateMap<String, DirectMessageUserValue>,
    private val _pushAlarm: MutableState<Boolean>,
    private val _followingOnlyDM: MutableState<Boolean>,
    private val _userSearchWord: MutableState<String>,
    private val _recentSearchedUserIds: SnapshotStateList<Long>,
    private val _searchedUsers: SnapshotStateList<DirectMessageUserValue>,
    _userChangeMap: MutableMap<Long, UserChangesValue>,
    private val amplitude: Amplitude,
    //base
    override val  application: Application,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
    override val repoProvider: RepositoryProvider
): SingleSyncViewModel<UserChangesValue>(_userChangeMap), CherrypicViewModelBase, DirectMessageViewModelBase {
    /**
     * Repositories are resolved once per instance, when it is built. isLogin asks the provider for
     * a fresh token repository instead.
     */
    internal val dmRepo = repoProvider.dmRepo()
    private val tokenRepo = repoProvider.tokenRepo()
    private val userRepo = repoProvider.userRepo()
    private val followRepo = repoProvider.followRepo()
    private val dmSettingRepo = repoProvider.dmSettingRepo()

    override val pushAlarm: State<Boolean> get() = _pushAlarm

    override val followingOnlyDM: State<Boolean> get() = _followingOnlyDM

    override val searchedUsers: List<DirectMessageUserValue> get() = _searchedUsers

    override val userSearchWord: State<String> get() = _userSearchWord

    override val userMap: Map<String, DirectMessageUserValue> get() = _userMap

    override val recentSearchedUserIds: List<Long> get() = _recentSearchedUserIds

    internal fun getAccessToken() = tokenRepo.getAccessToken()

    /**
     * Both must hold. A stored token alone does not count as logged in until the user info has
     * loaded.
     */
    fun isLogin() = repoProvider.tokenRepo().isLogin() && userDefault.isLoaded()

    /**
     * On success the blocked-id list is reloaded from the server instead of being edited locally.
     * No callback signals success.
     */
    fun setBlock(userId: Long, onDisconnected: () -> Unit, onError: (String) -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        val state = userRepo.blockUserByUserId(getAccessToken()!!, userId)
        if (state !is ApiState.Success) {
            withContext(Dispatchers.Main) { onError(state.message ?: "") }
        } else {
            userDefault.loadBlockedUserIds(getAccessToken()!!)
        }
    }

    fun reportMessage(roomId: String, dateTime: Long, onDisconnected: () -> Unit, onError: (String) -> Unit, onSuccess: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        val state = dmRepo.reportMessage(getAccessToken()!!, roomId, dateTime)
        if (state.isNotSuccessFul()) {
            withContext(Dispatchers.Main) { onError(state.message ?: "") }
        } else {
            withContext(Dispatchers.Main) { onSuccess() }
        }
    }

    /**
     * The word is stored before the blank check. Blank input updates the field but keeps the
     * previous results on screen.
     */
    fun setUserSearchWord(searchWord: String, onDisconnected: () -> Unit, onError: (String) -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        _userSearchWord.value = searchWord
        if (searchWord.isEmpty() || searchWord.isBlank()) return@launch

        // Results are cleared before the request. After a failed search the list stays empty
        // rather than showing stale users.
        withContext(Dispatchers.Main) { _searchedUsers.clear() }
        val state = dmRepo.getDmAvailableUsersByNameLike(getAccessToken()!!, searchWord)
        if (state.isNotSuccessFul()) {
            withContext(Dispatchers.Main) { onError(state.message ?: "") }
        } else {
            withContext(Dispatchers.Main) { _searchedUsers.addAll(state.data.orEmpty()) }
        }
    }

    /**
     * Fetches only ids missing from userMap, in batches of at most 16. For example, 40 uncached
     * ids become requests of 16, 16 and 8. A failed batch reports onError and the loop moves on,
     * so those ids stay uncached until a later call.
     */
    fun loadUserInfoList(userIds: Set<Long>, onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        // only request users that are not cached yet
        val remainIds = userIds.toMutableList()
        // Map keys are the user id as a string, written as userId.toString(), so converting back
        // with toLong matches the requested ids.
        remainIds.removeAll(_userMap.keys.map { it.toLong() }.toSet())
        while (remainIds.isNotEmpty()) {
            // request user info in batches of up to 16 ids
            val batchIds = remainIds.slice(0 until minOf(16, remainIds.size)).toSet()
            remainIds.removeAll(batchIds)
            val state = userRepo.getUserInfoListByUserIds(getAccessToken()!!, batchIds, true)
            if (state.isNotSuccessFul()) {
                withContext(Dispatchers.Main) { onError(state.message ?: "") }
            } else {
                // Each batch is gathered into one map and merged with a single putAll, so
                // observers see one update per batch. A null isFollow is stored as false.
                val users = LinkedHashMap<String, DirectMessageUserValue>()
                state.data!!.forEach {
                    users[it.userId.toString()] = DirectMessageUserValue(it.userId, it.userName, it.userProfileThumbnail, it.userBadge, it.isFollow == true)
                }
                _userMap.putAll(users)
            }
        }
    }

    /**
     * Re-downloads every cached user in batches of 16. The map is cleared first, so the UI sees it
     * empty until batches arrive, and users from a failed batch drop out of the cache.
     */
    fun refreshUserInfoList(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        val remainIds = _userMap.keys.map { it.toLong() }.toMutableList()
        _userMap.clear()
        while (remainIds.isNotEmpty()) {
            // request user info in batches of up to 16 ids
            val batchIds = remainIds.slice(0 until minOf(16, remainIds.size)).toSet()
            remainIds.removeAll(batchIds)
            val state = userRepo.getUserInfoListByUserIds(getAccessToken()!!, batchIds, true)
            if (state.isNotSuccessFul()) {
                withContext(Dispatchers.Main) { onError(state.message ?: "") }
            } else {
                val users = LinkedHashMap<String, DirectMessageUserValue>()
                state.data!!.forEach {
                    users[it.userId.toString()] = DirectMessageUserValue(it.userId, it.userName, it.userProfileThumbnail, it.userBadge, it.isFollow == true)
                }
                _userMap.putAll(users)
            }
        }
    }

    /**
     * Only a new follow is tracked as an analytics event. Unfollows just update state.
     */
    suspend fun updateFollow(userId: Long, changedFollow: Boolean) {
        if(changedFollow) {
            amplitude.track("follow", mapOf("where" to "dm_info"))
        }
        handleChanged(userId, UserChangesValue(changedFollow))
    }

    /**
     * Runs on the main thread because it writes the snapshot map. Users not in the cache are
     * skipped, but the change is still handed to putChange.
     */
    override suspend fun handleChanged(id: Long, changes: UserChangesValue) {
        withContext(Dispatchers.Main) {
            _userMap[id.toString()]?.copy(
                isFollow = changes.isFollow
            )?.let {
                _userMap[id.toString()] = it
            }

            putChange(id, changes)
        }
    }

    /**
     * The two settings are requested concurrently and handled one after the other. A failure in
     * one does not stop the other from applying, so onError can fire twice.
     */
    override fun loadDirectMessageSettingConfig(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        val pushConfig = async { dmRepo.getDmPushConfig(getAccessToken()!!) }
        val followingOnlyConfig = async { dmRepo.getDmFollowingOnlyConfig(getAccessToken()!!) }

        pushConfig.await().let { state ->
            if (state.isNotSuccessFul()) {
                withContext(Dispatchers.Main) { onError(state.message ?: "") }
            } else {
                _pushAlarm.value = state.data == true
            }
        }
        followingOnlyConfig.await().let { state ->
            if (state.isNotSuccessFul()) {
                withContext(Dispatchers.Main) { onError(state.message ?: "") }
            } else {
                // The following-only value is also set as a user property for analytics each time
                // it loads successfully.
                val identify = Identify()
                identify.set("dm_followonly", state.data == true)
                amplitude.identify(identify)
                _followingOnlyDM.value = state.data == true
            }
        }
    }

    /**
     * The local switch changes only after the server accepts the new value. On failure it keeps
     * its old state.
     */
    fun setPushConfig(config: Boolean, onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        val state = dmRepo.setDmPushConfig(getAccessToken()!!, config)
        if (state.isNotSuccessFul()) {
            withContext(Dispatchers.Main) { onError(state.message ?: "") }
        } else {
            _pushAlarm.value = config
        }
    }

    fun setFollowingOnlyConfig(config: Boolean, onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        val state = dmRepo.setDmFollowingOnlyConfig(getAccessToken()!!, config)
        if (state.isNotSuccessFul()) {
            withContext(Dispatchers.Main) { onError(state.message ?: "") }
        } else {
            _followingOnlyDM.value = config
        }
    }

    /**
     * Case-sensitive substring search over cached users. An exact name match is returned
     * separately and left out of the list. For example, the query "ann" over "ann", "anna" and
     * "joann" gives the id of "ann" and the ids of "anna" and "joann". With no exact match, the
     * first value is null.
     */
    fun getUserIdsByUserNameLike(query: String): Pair<Long?, List<Long>> {
        val users = _userMap.values.filter { it.userName.contains(query) }.toMutableList()
        val exactMatch = users.find { it.userName == query }
        exactMatch?.let { users.remove(it) }
        return exactMatch?.userId to users.map { it.userId }
    }

    /**
     * Moves the user to the front without duplicating the id. It also caches the user, so the
     * recent list can render without a fetch. The list is persisted after every change.
     */
    fun addRecentSearchedUser(userValue: DirectMessageUserValue) {
        _recentSearchedUserIds.also {
            it.remove(userValue.userId)
            it.add(0, userValue.userId)
        }
        _userMap[userValue.userId.toString()] = userValue
        saveRecentSearchedUsers()
    }

    fun deleteRecentSearchedUser(userValue: DirectMessageUserValue) {
        _recentSearchedUserIds.remove(userValue.userId)
        saveRecentSearchedUsers()
    }

    fun clearRecentSearchedUser() {
        _recentSearchedUserIds.clear()
        saveRecentSearchedUsers()
    }

    /**
     * Duplicates are dropped through the set and the user's own id is removed. The ids are shown
     * at once, while loadUserInfoList fills in their details in the background.
     */
    fun loadRecentSearchedUsers(onError: (String) -> Unit, onDisconnected: () -> Unit) {
        _recentSearchedUserIds.clear()
        dmSettingRepo.getRecentSearchedUsers().toMutableSet().let { userIds ->
            userIds.remove(userDefault.selfUserId)
            loadUserInfoList(userIds, onError, onDisconnected)
            _recentSearchedUserIds.addAll(userIds)
        }
    }

    private fun saveRecentSearchedUsers() {
        dmSettingRepo.saveRecentSearchedUsers(_recentSearchedUserIds)
    }

    /**
     * Spreads the varargs into an array and forwards it to the downloadImage overload that takes
     * the array first, running on the IO dispatcher.
     */
    fun downloadImage(onSuccess: (Int) -> Unit, onENOSPC: () -> Unit, vararg any: Any) = viewModelScope.launch(Dispatchers.IO) {
        downloadImage(arrayOf(*any), onSuccess, onENOSPC)
    }
}

/**
 * A new instance is built on every recomposition, but it wraps the same remembered state objects,
 * so data held in them carries over between instances.
 */
@Composable
internal fun getDirectMessageViewModel() = DirectMessageViewModel(
        // User 관련 상태
        _userMap = rememberSnapshotStateMap(),
        _userChangeMap = rememberSaveable { mutableMapOf<Long, UserChangesValue>() },

        // UI 관련 상태
        _pushAlarm = rememberSaveable { mutableStateOf(false) },
        _followingOnlyDM = rememberSaveable { mutableStateOf(false) },
        _userSearchWord = rememberSaveable { mutableStateOf("") },

        // 데이터 관련 상태
        _recentSearchedUserIds = rememberSnapshotStateList(),
        _searchedUsers = rememberSnapshotStateList(),

        // 의존성
        amplitude = getAmplitude(),
        application = getApplication(),
        userDefault = getUserInfo(),
        viewModelScope = rememberCoroutineScope(),
        repoProvider = getRepositoryProvider()
)
