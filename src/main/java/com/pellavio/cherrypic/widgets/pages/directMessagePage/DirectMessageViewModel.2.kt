package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateMap

/**
 * Builds a new view model on each recomposition, but its state holders are remembered, so values
 * survive recomposition. The rememberSaveable ones also survive configuration changes, while the
 * snapshot lists and map follow rememberSnapshotStateList/Map.
 */
@Composable
internal fun getDirectMessageViewModel() = DirectMessageViewModel(
        // User 관련 상태
        userStates = rememberSnapshotStateMap(),
        userChanges = rememberSaveable { mutableMapOf<Long, UserChangesValue>() },

        // UI 관련 상태
        isLoading = rememberSaveable { mutableStateOf(false) },
        isRefreshing = rememberSaveable { mutableStateOf(false) },
        searchText = rememberSaveable { mutableStateOf("") },

        // 데이터 관련 상태
        chatRoomIds = rememberSnapshotStateList(),
        users = rememberSnapshotStateList(),

        // 의존성
        amplitude = getAmplitude(),
        application = getApplication(),
        userInfo = getUserInfo(),
        coroutineScope = rememberCoroutineScope(),
        repositoryProvider = getRepositoryProvider()
)
