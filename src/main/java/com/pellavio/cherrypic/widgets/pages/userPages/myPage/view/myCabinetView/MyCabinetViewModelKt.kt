/*
 * Builds a MyCabinetViewModel from state remembered in the calling composition, so it can only be
 * called from a composable and returns a model whose state lives as long as that call site. Flags,
 * ids and the pending download state use rememberSaveable, so they also survive recreation when
 * the platform saves and restores the composition's state.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue
import com.pellavio.cherrypic.models.vo.product.download.DownloadResult
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.pair.SaveablePairInt
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getMyCabinetViewModel(): MyCabinetViewModel {
    // All saveable flags start false, and the nullable values start null, meaning nothing is
    // selected, pending or downloaded yet.
    val isRefreshing = rememberSaveable { mutableStateOf(false) }
    val selectedFolderId = rememberSaveable { mutableStateOf<Long?>(null) }
    val selectedIds = rememberSnapshotStateList<Long>()
    val pendingProduct = rememberSaveable { mutableStateOf<SaveablePairInt<CabinetProductValue>?>(null) }
    val downloadResult = rememberSaveable { mutableStateOf<DownloadResult?>(null) }
    val isDownloading = rememberSaveable { mutableStateOf(false) }
    val folderValues = rememberSnapshotStateList<CabinetFolderValue>()
    val cabinetProductValues = rememberSnapshotStateList<CabinetProductValue>()
    val isSelectionMode = rememberSaveable { mutableStateOf(false) }
    val pageIndex = rememberSaveable { mutableStateOf<Long?>(null) }
    val isEditMode = rememberSaveable { mutableStateOf(false) }
    val app = getApplication()
    val userInfoVO = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    // The scope is cancelled when this call leaves the composition, so work launched on it by the
    // model stops then.
    val coroutineScope = rememberCoroutineScope()

    // Arguments are positional, so their order must match the constructor's parameter order;
    // isEditMode comes before isSelectionMode here.
    return MyCabinetViewModel(
        isRefreshing,
        selectedFolderId,
        selectedIds,
        pendingProduct,
        downloadResult,
        isDownloading,
        folderValues,
        cabinetProductValues,
        isEditMode,
        isSelectionMode,
        pageIndex,
        app,
        repositoryProvider,
        userInfoVO,
        coroutineScope
    )
}
