package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPage
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePublic
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getMyPageViewModel(): MyPageViewModel {
    val repositoryProvider = getRepositoryProvider()
    val usingCherryStyle = getUserInfo().usingCherryStyle
    val user = getUserInfo().user
    // Remembered derivedStateOf re-reads user on each access, so defaultPostView follows user
    // changes and falls back to CALENDAR while user is null.
    val defaultPostView = remember {
        derivedStateOf {
            user.value?.defaultPostView ?: ECategoryMyPagePostPublic.CALENDAR
        }
    }
    val amplitude = getAmplitude()
    // The cast widens the saved state to EMenuMyPage so other menu values can be assigned later;
    // PROFILE is only the initial value.
    val menuState = rememberSaveable { mutableStateOf(EMenuMyPagePublic.PROFILE as EMenuMyPage) }
    val isVisible = rememberSaveable { mutableStateOf(false) }
    val followers = rememberSnapshotStateList<FollowerUserValue>()
    // Plain remember, unlike its neighbours, so this visibility resets to false after a
    // configuration change or process restart.
    val postTabSettingVisibility = remember { mutableStateOf(false) }
    val selectedId = rememberSaveable { mutableStateOf<Long?>(null) }
    val isRefreshing = rememberSaveable { mutableStateOf(false) }
    val isEditMode = rememberSaveable { mutableStateOf(false) }
    val isSelectMode = rememberSaveable { mutableStateOf(false) }
    val isLoadingMore = rememberSaveable { mutableStateOf(false) }
    // The remembered value is the map itself, not a State, so changes to its entries do not
    // trigger recomposition.
    val userChanges = rememberSaveable { mutableMapOf<Long, UserChangesValue>() }
    val application = getApplication()
    val userInfo = getUserInfo()
    val coroutineScope = rememberCoroutineScope()
    // Arguments are positional, so this order must match the MyPageViewModel constructor
    // parameters exactly.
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
