package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getNotificationPageSellLogDialogViewModel(): NotificationPageSellLogDialogViewModel {
    // rememberSaveable keeps these values across configuration changes and process recreation.
    // That only works because each value is a saveable type.
    val selectedLog = rememberSaveable { mutableStateOf<SellLogValue?>(null) }
    // The list uses a separate helper, so how long it survives is set there, not by
    // rememberSaveable.
    val sellLogs: SnapshotStateList<SellLogValue> = rememberSnapshotStateList()
    val lastId = rememberSaveable { mutableStateOf<Long?>(null) }
    val isLoading = rememberSaveable { mutableStateOf(false) }
    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    // Jobs started in this scope are cancelled when the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // A new view model object is built on every recomposition. It stays cheap and consistent
    // because every state holder passed in is remembered.
    return NotificationPageSellLogDialogViewModel(
        selectedLog,
        sellLogs,
        lastId,
        isLoading,
        application,
        repositoryProvider,
        userInfo,
        coroutineScope
    )
}
