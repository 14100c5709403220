/*
 * Holds the state for the user's own page. A composable factory remembers each piece of UI state
 * and passes it by position into MyPageViewModel. The view model exposes that state read-only and
 * changes it through its methods. Follower paging starts with initLoadFollowers, which fills the
 * list and sets the cursor, and continues with loadMoreFollowers, which appends pages after that
 * cursor. Network calls run on the IO dispatcher, while list changes are made on Main. Follow
 * toggles go through handleChanged, which patches matching followers and records the change in the
 * map shared with the sync base class.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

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
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPage
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePrivate
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePublic
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.repositories.repo.FollowRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.sync.syncViewModelBase.SingleSyncViewModel
import com.pellavio.cherrypic.sync.updateValues.applyChanges
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isSuccessFul
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.utils.snapshotStateList.updateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds a new MyPageViewModel on every call. State survives recomposition only because each value
 * is held here by remember or rememberSaveable, so a new field needs its own remembered holder.
 */
@Composable
fun getMyPageViewModel(): MyPageViewModel {
    val repositoryProvider = getRepositoryProvider()
    // Read as a plain Boolean, so a later change is seen only when this composable runs again.
    val usingCherryStyle = getUserInfo().usingCherryStyle
    val user = getUserInfo().user
    // derivedStateOf tracks user, so this follows the loaded user's setting and falls back to
    // CALENDAR while user is null.
    val defaultPostView = remember {
        derivedStateOf {
            user.value?.defaultPostView ?: ECategoryMyPagePostPublic.CALENDAR
        }
    }
    val amplitude = getAmplitude()
    val menuState = rememberSaveable { mutableStateOf(EMenuMyPagePublic.PROFILE as EMenuMyPage) }
    val isVisible = rememberSaveable { mutableStateOf(false) }
    val followers = rememberSnapshotStateList<FollowerUserValue>()
    val postTabSettingVisibility = remember { mutableStateOf(false) }
    val selectedId = rememberSaveable { mutableStateOf<Long?>(null) }
    val isRefreshing = rememberSaveable { mutableStateOf(false) }
    val isEditMode = rememberSaveable { mutableStateOf(false) }
    val isSelectMode = rememberSaveable { mutableStateOf(false) }
    val isLoadingMore = rememberSaveable { mutableStateOf(false) }
    val userChanges = rememberSaveable { mutableMapOf<Long, UserChangesValue>() }
    val application = getApplication()
    val userInfo = getUserInfo()
    val coroutineScope = rememberCoroutineScope()
    // Arguments bind to the constructor by position. menuState becomes the selected tab, isVisible
    // the select mode, postTabSettingVisibility the refreshing flag, selectedId the paging cursor
    // and isRefreshing the has-next flag. isSelectMode, isLoadingMore and isEditMode become the
    // create-folder, edit-folder and follower-list dialog flags. Reordering either list changes
    // which state each member drives.
    return MyPageViewModel(
        menuState,
        isVisible,
        followers,
        postTabSettingVisibility,
        selectedId,
        isRefreshing,
        userChanges,
        defaultPostView,
        isSelectMode,
        isLoadingMore,
        isEditMode,
        usingCherryStyle,
        user,
        amplitude,
        application,
        repositoryProvider,
        userInfo,
        coroutineScope
    )
}

/**
 * Every mutable value lives in the holders passed in, so writes here reach every composable that
 * reads the same holders.
 */
class MyPageViewModel(
    private val _selectedMenuTab: MutableState<EMenuMyPage>,
    private val _selectMode: MutableState<Boolean>,
    private val _followerList: SnapshotStateList<FollowerUserValue>,
    private val _followerListRefreshing: MutableState<Boolean>,
    private val _lastIndex: MutableState<Long?>,
    private val _hasNext: MutableState<Boolean>,
    _userChangeMap: MutableMap<Long, UserChangesValue>,
    val defaultPostView: State<ECategoryMyPagePostPublic>,
    private val _showCreateFolderDialog: MutableState<Boolean>,
    private val _showEditFolderDialog: MutableState<Boolean>,
    private val _showListFollowerDialog: MutableState<Boolean>,
    val usingCherryStyle: Boolean,
    val userValue: State<MyUserValue?>,
    private val _amplitude: Amplitude,

    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : SingleSyncViewModel<UserChangesValue>(_userChangeMap), CherrypicViewModelBase {
    private val followerRepo: FollowRepository = repoProvider.followRepo()
    private val userRepo: UserRepository = repoProvider.userRepo()

    /**
     * Throws a NullPointerException when the token repository returns null; callers call it inside
     * launched coroutines, so the exception escapes from that coroutine.
     */
    private fun getAccessToken(): String {
        return repoProvider.tokenRepo().getAccessToken()!!
    }

    /**
     * True only when the token repository reports a login and userDefault has finished loading.
     */
    fun isLogin(): Boolean {
        return repoProvider.tokenRepo().isLogin() && userDefault.isLoaded
    }

    /**
     * Typed as a read-only List over the snapshot list, so readers still observe changes but
     * cannot mutate it through this property.
     */
    val followerList: List<FollowerUserValue>
        get() = _followerList
    val followerListRefreshing: State<Boolean>
        get() = _followerListRefreshing
    val selectMode: State<Boolean>
        get() = _selectMode
    val selectedMenuTab: EMenuMyPage
        get() = _selectedMenuTab.value

    val showCreateFolderDialog: State<Boolean>
        get() = _showCreateFolderDialog
    val showEditFolderDialog: Boolean
        get() = _showEditFolderDialog.value
    val showListFollowerDialog: Boolean
        get() = _showListFollowerDialog.value

    fun selectMenuTab(menuTab: EMenuMyPage) {
        addInformationBreadCrumb("myPage", "selectMenuTab: ${menuTab.name}")

        // Only these five tabs send an analytics event; any other EMenuMyPage value changes the
        // tab without tracking.
        if (menuTab == EMenuMyPagePublic.PROFILE) {
            _amplitude.track("my_profile")
        } else if (menuTab == EMenuMyPagePublic.POST) {
            _amplitude.track("my_post")
        } else if (menuTab == EMenuMyPagePrivate.CABINET) {
            _amplitude.track("my_cabinet")
        } else if (menuTab == EMenuMyPagePrivate.LIKE) {
            _amplitude.track("my_likey")
        } else if (menuTab == EMenuMyPagePrivate.NOTE) {
            _amplitude.track("my_note")
        }

        _selectedMenuTab.value = menuTab
        // Switching tabs always leaves select mode, so a selection never carries over to another
        // tab.
        setSelectMode(false)
    }

    fun hideListFollowerDialog() {
        _showListFollowerDialog.value = false
    }

    fun showListFollowerDialog() {
        _showListFollowerDialog.value = true
    }

    fun showCreateFolderDialog() {
        _showCreateFolderDialog.value = true
    }

    fun hideCreateFolderDialog() {
        _showCreateFolderDialog.value = false
    }

    fun showEditFolderDialog() {
        _showEditFolderDialog.value = true
    }

    fun hideEditFolderDialog() {
        _showEditFolderDialog.value = false
    }

    fun setSelectMode(isSelectMode: Boolean) {
        _selectMode.value = isSelectMode
    }

    fun initLoadFollowers(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // The finally resets the refreshing flag on every exit, including the disconnected and
        // error returns and a thrown exception.
        try {
            val isNetworkConnected = isNetworkConnectedNow()
            if (!isNetworkConnected) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }
            // Written from the IO dispatcher, whereas the list itself is only changed on Main.
            _followerListRefreshing.value = true

            addInformationBreadCrumb("myPage", "initLoadFollowers")

            val result = followerRepo.listFollowers(
                accessToken = getAccessToken(),
                lastIndex = null
            )

            if (result.isError) {
                withContext(Dispatchers.Main) {
                    onError(result.message)
                }
                return@launch
            }

            // Clearing and refilling inside one Main block replaces the list in a single step. The
            // last item's index becomes the cursor, so a page ending at index 42 sets _lastIndex
            // to 42 and enables loadMoreFollowers.
            val lastIndex = withContext(Dispatchers.Main) {
                _followerList.clear()
                _followerList.addAll(result.data!!)

                val lastFolder = _followerList.lastOrNull()
                lastFolder?.index
            }
            // When the first page is empty, lastIndex is null and the cursor and _hasNext keep
            // their earlier values.
            lastIndex?.let {
                _lastIndex.value = it
                _hasNext.value = true
            }

        } finally {
            _followerListRefreshing.value = false
        }
    }

    fun loadMoreFollowers(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // _hasNext starts as false from the factory, so this returns at once until
        // initLoadFollowers has loaded a non-empty page.
        if (!_hasNext.value) return@launch
        val isNetworkConnected = isNetworkConnectedNow()
        if (!isNetworkConnected) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        addInformationBreadCrumb("myPage", "loadMoreFollowers")

        // Sends the cursor saved from the previous page.
        val result = followerRepo.listFollowers(
            lastIndex = _lastIndex.value,
            accessToken = getAccessToken()
        )

        if (result.isError) {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
            return@launch
        }

        // Appends on Main, and the new last item becomes the candidate for the next cursor.
        val lastIndex = withContext(Dispatchers.Main) {
            _followerList.addAll(result.data!!)
            val lastFolder = _followerList.lastOrNull()
            lastFolder?.index
        }

        // Paging stops when the server returns an empty page or the list is still empty after the
        // append. Otherwise the cursor moves to the new last item and _hasNext stays true.
        if (lastIndex != null && result.data!!.isNotEmpty()) {
            _lastIndex.value = lastIndex
        } else {
            _hasNext.value = false
        }
    }


    /**
     * Only a follow (true) is tracked; an unfollow skips analytics but still goes through
     * handleChanged.
     */
    suspend fun updateFollow(userId: Long, changedFollow: Boolean) {
        if (changedFollow) {
            _amplitude.track(
                "follow", mapOf(
                    "where" to "follwee_page"
                )
            )
        }
        this.handleChanged(userId, UserChangesValue(changedFollow))
    }

    /**
     * A successful result with data pushes the returned user into userDefault and tracks the
     * change. Success with null data does nothing and calls no callback.
     */
    fun setDefaultPostView(
        defaultPostView: ECategoryMyPagePostPublic,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        val isNetworkConnected = isNetworkConnectedNow()
        if (!isNetworkConnected) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        val result = userRepo.updateDefaultPostView(
            accessToken = getAccessToken(),
            defaultValue = defaultPostView
        )
        if (result.isError) {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
            return@launch
        } else if (result.isSuccessFul && result.data != null) {
            userDefault.updateUserInfo(
                result.data
            )
            _amplitude.track("style_trans")
        }
    }

    /**
     * Runs on Main so the snapshot list and the change map are touched on one thread. Followers
     * whose userId equals id get applyChanges, then putChange records the change under that id.
     */
    override suspend fun handleChanged(id: Long, changes: UserChangesValue) {
        withContext(Dispatchers.Main) {
            updateData(
                _followerList,
                predicate = { it.userId == id },
                update = { it.applyChanges(changes) })

            putChange(id, changes)
        }
    }
}
