package com.pellavio.cherrypic.widgets.pages.announcementPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.data.enumData.type.ETypeHomeAnnouncement
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.announcement.AnnouncementDetailValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getAnnouncementViewModel(): AnnouncementViewModel {
    // Starts true so the first composition triggers a fetch; rememberSaveable keeps the flag
    // across configuration changes and process restore.
    val needRefresh = rememberSaveable { mutableStateOf(true) }
    val refreshing = rememberSaveable { mutableStateOf(false) }
    // The list is remembered but not saveable here, so after process restore it may be empty while
    // needRefresh and lastFetchTime survive.
    val announcementList = rememberSnapshotStateList<AnnouncementDetailValue>()
    val menu = rememberSaveable { mutableStateOf(ETypeHomeAnnouncement.menuDefault()) }

    val lastFetchTime = rememberSaveable { mutableStateOf<Long?>(null) }
    val loading = rememberSaveable { mutableStateOf(false) }

    val repositoryProvider = getRepositoryProvider()
    val application = getApplication()
    val userInfo = getUserInfo()
    val coroutineScope = rememberCoroutineScope()
    // A new AnnouncementViewModel is built on every recomposition, but all state lives in the
    // remembered holders, so nothing is lost between recompositions.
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
