/*
 * Pages a user's sell history into a Compose snapshot list, tracks the focused entry, and
 * exchanges a sell order. Every mutable value lives in State objects handed in by
 * getNotificationPageSellLogDialogViewModel, so the view model object itself can be rebuilt on
 * each composition without losing data. initLoadUserSellHistory must run first: it clears the
 * list, sets the cursor and turns paging on. loadMoreUserSellHistory then pages from that cursor
 * until an empty page turns paging off. exchangeSellOrderToCherry restarts from the first page
 * after a successful exchange, and every callback runs on Main.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import com.pellavio.cherrypic.repositories.repo.TransactionRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationPageSellLogDialogViewModel(
    private val _focusedSellLog: MutableState<SellLogValue?>,
    val sellLogList: SnapshotStateList<SellLogValue>,
    private val _lastIndex: MutableState<Long?>,
    private val _hasNext: MutableState<Boolean>,
    override val application: Application,       override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo, override val viewModelScope: CoroutineScope
): CherrypicViewModelBase {
    /**
     * Resolved once at construction and shared by all three loaders.
     */
    private val transactionRepo: TransactionRepository = repoProvider.transactionRepo()

    val focusedSellLog: SellLogValue? get() = _focusedSellLog.value

    /**
     * Read again on every use, and the !! throws if the token repository returns null.
     */
    val accessToken: String get() = repoProvider.tokenRepo().getAccessToken()!!
    val userBalance: State<Int> get() = userDefault.cherryBalance

    fun focusSellLog(purchaseLog: SellLogValue){
        _focusedSellLog.value = purchaseLog
    }

    /**
     * Replaces the whole list with the first page. If that page is empty, the list stays cleared
     * while the cursor and paging flag keep their earlier values.
     */
    fun initLoadUserSellHistory(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch {
        if(!isNetworkConnectedNow()){
            withContext(Main){ onDisconnected() }
            return@launch
        }

        val state = transactionRepo.getSellHistory(accessToken)
        if(state.isError()){
            withContext(Main){ onError(state.message)}
            return@launch
        }

        withContext(Main){
            sellLogList.clear()
        }

        // With ids [30, 29, 28], the cursor becomes 28, paging is enabled and entry 30 is focused.
        if(!state.data.isNullOrEmpty()){
            _hasNext.value = true
            _lastIndex.value = state.data!!.last().id
            withContext(Main){ sellLogList.addAll(state.data)	}
            _focusedSellLog.value = state.data.first()
        }

    }

    fun loadMoreUserSellHistory(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch {
        // The paging flag only becomes true in initLoadUserSellHistory, which is what makes the !!
        // on the cursor below hold.
        if(!_hasNext.value) return@launch
        if(!isNetworkConnectedNow()){
            withContext(Main){ onDisconnected() }
            return@launch
        }

        // The cursor is captured before the request so the staleness check below can compare
        // against it.
        val cursor = _lastIndex.value!!
        val state = transactionRepo.getSellHistory(accessToken, cursor)
        if(state.isError()){
            withContext(Main){ onError(state.message)}
            return@launch
        }

        // Another load has already moved the cursor, so this page is stale and is dropped.
        if(_lastIndex.value != cursor) return@launch

        // Each non-empty page moves the cursor to its last id. For example, after [27, 26] the
        // next request starts from 26.
        if(!state.data.isNullOrEmpty()){
            _lastIndex.value = state.data!!.last().id
            withContext(Main){ sellLogList.addAll(state.data)	}
        }else{
            // An empty page stops paging, so later calls return at the first check until a fresh
            // initial load.
            _hasNext.value = false
        }
    }

    /**
     * Runs on IO, unlike the two loaders, which use the scope's own dispatcher.
     */
    fun exchangeSellOrderToCherry(
        orderId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(IO){
        if(!isNetworkConnectedNow()){
            withContext(Main){ onDisconnected() }
            return@launch
        }

        val state = transactionRepo.exchangeSellToCherry(accessToken, orderId)
        if(state.isError()){
            withContext(Main){
                onError(state.message)
            }
            return@launch
        }

        // This launches a separate coroutine, so the returned Job completes without waiting for
        // the reload.
        initLoadUserSellHistory(onError, onDisconnected)

    }
}

/**
 * Each piece of state is remembered, and the saveable ones survive recreation. The view model is a
 * thin wrapper built anew on every call.
 */
@Composable
fun getNotificationPageSellLogDialogViewModel(): NotificationPageSellLogDialogViewModel {
    val selectedLog = rememberSaveable { mutableStateOf<SellLogValue?>(null) }
    val sellLogs: SnapshotStateList<SellLogValue> = rememberSnapshotStateList()
    val lastId = rememberSaveable { mutableStateOf<Long?>(null) }
    val isLoading = rememberSaveable { mutableStateOf(false) }
    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    // Load coroutines are cancelled when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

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
