/*
 * Keeps a paged list of announcements for the selected menu and fills it from the announcement
 * repository, using Compose state objects that getAnnouncementViewModel remembers and passes in.
 * initLoadAnnouncements clears the list and fetches the first page with a null cursor.
 * loadMoreAnnouncements then appends further pages, using the id of the last item received as the
 * cursor until an empty page ends paging. setMenu only flags that a reload is needed. Fetching
 * runs on the IO dispatcher, while list updates and callbacks run on Main.
 */
package com.pellavio.cherrypic.widgets.pages.announcementPage

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.data.enumData.type.ETypeHomeAnnouncement
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.announcement.AnnouncementDetailValue
import com.pellavio.cherrypic.repositories.repo.AnnouncementRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

class AnnouncementViewModel(
    private val _needRefresh: MutableState<Boolean>,
    private val _refreshing: MutableState<Boolean>,
    private val _menu: MutableState<ETypeHomeAnnouncement>,
    private val _announcementList: SnapshotStateList<AnnouncementDetailValue>,

    // INFO 맨 마지막에 있는 announcement의 id 값.
    private val lastIndex: MutableState<Long?>,
    private val hasMore: MutableState<Boolean>,

    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
) : CherrypicViewModelBase,
    AnnouncementViewModelBase {

    /**
     * Resolved once, when the instance is built.
     */
    private val announcementRepo: AnnouncementRepository = repoProvider.announcementRepo()

    override val announcementList: List<AnnouncementDetailValue>
        get() = _announcementList

    override val menu: State<ETypeHomeAnnouncement>
        get() = _menu

    override val needRefresh: State<Boolean>
        get() = _needRefresh

    override val refreshing: State<Boolean>
        get() = _refreshing

    /**
     * Fetches nothing itself; it raises needRefresh, which initLoadAnnouncements clears when it
     * starts.
     */
    fun setMenu(menu: ETypeHomeAnnouncement) {
        _needRefresh.value = true
        _menu.value = menu
    }

    /**
     * Loads the first page. The cursor is null and the list is rebuilt from scratch.
     */
    fun initLoadAnnouncements(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                if (!isNetworkConnectedNow()) {
                    withContext(Dispatchers.Main) {
                        onDisconnected()
                    }
                    return@launch
                }

                // needRefresh is cleared before the fetch, so a setMenu call made during the fetch
                // raises it again afterwards.
                _refreshing.value = true
                _needRefresh.value = false
                _announcementList.clear()

                val state = announcementRepo.getAnnouncementDetails(menu.value, null)

                if (isNotSuccessFul(state)) {
                    withContext(Dispatchers.Main) {
                        onError(state.message)
                    }
                    return@launch
                }

                val urls = state.data

                // An empty first page stops paging, and the list stays empty because it was
                // cleared above.
                if(urls.isNullOrEmpty()) {
                    hasMore.value = false
                    lastIndex.value = null
                    return@launch
                }

                hasMore.value = true
                // The next request continues after this id. For example, if a page ends with id
                // 41, loadMoreAnnouncements passes 41.
                lastIndex.value = urls.last().id

                withContext(Dispatchers.Main) {
                    _announcementList.clear()
                    _announcementList.addAll(urls)
                }
            } finally {
                // Runs on every exit, including the disconnected, error and empty-page returns, so
                // refreshing never stays true.
                _refreshing.value = false
            }
        }
    }

    /**
     * Appends the next page after lastIndex. Unlike the first load, it does not touch refreshing.
     */
    fun loadMoreAnnouncements(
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

            // Checked after connectivity, so a disconnected device still gets onDisconnected even
            // when paging has ended.
            if (!hasMore.value) return@launch

            val state = announcementRepo.getAnnouncementDetails(menu.value, lastIndex.value)

            // On any non-success state, the message goes to onError and the current list and
            // cursor stay unchanged.
            if (state !is ApiState.Success) {
                withContext(Dispatchers.Main){
                    onError(state.message)
                }

                return@launch
            }

            val urls = state.data

            // An empty page ends paging. Items already loaded are kept.
            if(urls.isNullOrEmpty()) {
                hasMore.value = false
                lastIndex.value = null
                return@launch
            }

            hasMore.value = true
            lastIndex.value = urls.last().id

            withContext(Dispatchers.Main) {
                // Adds to the end and never replaces, so earlier pages stay in order before this
                // one.
                _announcementList.addAll(urls)
            }
        }
    }
}

@Composable
fun getAnnouncementViewModel(): AnnouncementViewModel {
    // Starts true, so a fresh screen reports that a load is needed.
    val needRefresh = rememberSaveable { mutableStateOf(true) }
    val refreshing = rememberSaveable { mutableStateOf(false) }
    // The list is saveable too, so after process restore it comes back together with needRefresh
    // and lastFetchTime.
    val announcementList = rememberSnapshotStateList<AnnouncementDetailValue>()
    val menu = rememberSaveable { mutableStateOf(ETypeHomeAnnouncement.menuDefault()) }

    // This becomes the view model's lastIndex cursor and starts at null, which asks for the first
    // page.
    val lastFetchTime = rememberSaveable { mutableStateOf<Long?>(null) }
    // This becomes hasMore. It starts false, so loadMoreAnnouncements does nothing until
    // initLoadAnnouncements receives a nonempty page.
    val loading = rememberSaveable { mutableStateOf(false) }

    val repositoryProvider = getRepositoryProvider()
    val application = getApplication()
    val userInfo = getUserInfo()
    val coroutineScope = rememberCoroutineScope()
    // A new instance is built on each call, but every one wraps the same remembered state objects,
    // so they all see one list and cursor. Work launched on this scope is cancelled when the
    // composable leaves the composition.
    val viewModel = AnnouncementViewModel(
        _needRefresh = needRefresh,
        _refreshing = refreshing,
        _menu = menu,
        _announcementList = announcementList,
        lastIndex = lastFetchTime,
        hasMore = loading,
        application = application,
        repoProvider = repositoryProvider,
        userDefault = userInfo,
        viewModelScope = coroutineScope
    )
    return viewModel
}
