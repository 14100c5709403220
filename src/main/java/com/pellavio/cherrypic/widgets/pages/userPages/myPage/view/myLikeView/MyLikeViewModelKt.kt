/*
 * Builds a MyLikeViewModel during composition from state holders that are remembered across
 * recompositions, plus the application, user info, repository provider and a coroutine scope tied
 * to composition. The boolean and id states use rememberSaveable, so they also survive activity
 * recreation, while the three lists come from rememberSnapshotStateList. Each recomposition builds
 * a new view model object that wraps the same remembered state.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.folder.FolderValue
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getMyLikeViewModel(): MyLikeViewModel {
    val isSelectMode = rememberSaveable { mutableStateOf(false) }
    val selectedFolderId = rememberSaveable { mutableStateOf<Long?>(null) }
    val selectedItemIds = rememberSnapshotStateList<Long>()
    val folderList = rememberSnapshotStateList<FolderValue>()
    val postList = rememberSnapshotStateList<PostValue>()
    val isRefreshing = rememberSaveable { mutableStateOf(false) }
    val isLoading = rememberSaveable { mutableStateOf(false) }
    val currentPostId = rememberSaveable { mutableStateOf<Long?>(null) }

    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    // The scope is cancelled when this composable leaves composition, so work launched through
    // viewModelScope stops with the screen.
    val coroutineScope = rememberCoroutineScope()
    // isSelectMode is passed as _isAllSelected, isLoading as _hasNext and currentPostId as
    // _lastIndex, so inside the view model these states are seen only under those parameter names.
    return MyLikeViewModel(
        _isAllSelected = isSelectMode,
        _selectedFolderId = selectedFolderId,
        _selectedItemList = selectedItemIds,
        _folderList = folderList,
        _gridItemList = postList,
        _refreshing = isRefreshing,
        _hasNext = isLoading,
        _lastIndex = currentPostId,

        application = application,
        repoProvider = repositoryProvider,
        userDefault = userInfo,
        viewModelScope = coroutineScope,
    )
}
