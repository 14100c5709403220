/*
 * Loads a user's purchase history in pages for the notification page's purchase log dialog and
 * tracks which entry is focused. The state lives in Compose state objects that the composable
 * factory at the bottom remembers and passes in. `initLoadUserPurchaseHistory` must run first: it
 * fills the list with the first page, sets the paging cursor and `_hasNext`, and focuses the first
 * entry. `loadMoreUserPurchaseHistory` then fetches the next page from that cursor and appends it.
 * Both report a lost network or a failed request through the caller's callbacks on the main
 * dispatcher.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.purchaseDialog

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue
import com.pellavio.cherrypic.repositories.repo.TransactionRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor receives shared state instead of creating it, so each value outlives this object
 * for as long as the composition remembers it.
 */
class NotificationPagePurchaseLogDialogViewModel(
    private val _focusedPurchaseLog: MutableState<PurchaseLogValue?>,
    val purchaseLogList: SnapshotStateList<PurchaseLogValue>,

    private val _lastTime: MutableState<String?>,
    private val _hasNext: MutableState<Boolean>,

    /* ---------- CherrypicViewModelBase Values ----------*/
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase{

    private val transactionRepo: TransactionRepository = repoProvider.transactionRepo()

    /* ----------    Setter/Getter Functions   ---------- */
    fun getFocusedPurchaseLog(): PurchaseLogValue? {
        return _focusedPurchaseLog.value
    }

    fun getAccessToken(): String {
        // The `!!` throws a NullPointerException when the token repository returns null, so both
        // loaders need a stored token.
        return repoProvider.tokenRepo().getAccessToken()!!
    }

    fun focusPurchaseLog(purchaseLog: PurchaseLogValue) {
        _focusedPurchaseLog.value = purchaseLog
    }

    fun initLoadUserPurchaseHistory(
        onError: (msg: String) -> Unit,
        onDisconnected: () -> Unit
    ): Job =
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // Clearing before the network check means the dialog shows an empty list even when
                // the load stops early.
                purchaseLogList.clear()
            }
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            val state = transactionRepo.getPurchaseHistory(getAccessToken())

            if(isError(state)) {
                withContext(Dispatchers.Main) {
                    onError(state.message)
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // The list is cleared again after the response arrives, so anything appended while
                // the request was in flight is dropped before the first page is added.
                purchaseLogList.clear()
            }
            val data = state.data
            // On an empty first page, the cursor, `_hasNext` and the focus keep their earlier
            // values.
            if (data.isNullOrEmpty()) return@launch
            _hasNext.value = true
            // The `createdAt` of the last entry becomes the cursor for the next request.
            _lastTime.value = data.last().createdAt
            withContext(Dispatchers.Main) {
                purchaseLogList.addAll(data)
            }
            _focusedPurchaseLog.value = data.first()
        }

    fun loadMoreUserPurchaseHistory(
        onError: (msg: String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch {
        // Paging stops for good once a later page comes back empty and sets this to false.
        if (!_hasNext.value) return@launch
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        // `_lastTime` is set whenever this code sets `_hasNext` to true, so the `!!` holds after a
        // non-empty first page.
        val state = transactionRepo.getPurchaseHistory(getAccessToken(), _lastTime.value!!)

        if(isError(state)) {
            withContext(Dispatchers.Main) {
                onError(state.message)
            }
            return@launch
        }

        val data = state.data
        if (data.isNullOrEmpty()) {
            // An empty page is the only signal here that no more pages remain.
            _hasNext.value = false
            return@launch
        }
        _lastTime.value = data.last().createdAt
        withContext(Dispatchers.Main) {
            purchaseLogList.addAll(data)
        }
    }
}

/** The purchase log dialog's view model, its state remembered in the composition that shows the dialog. */
@Composable
fun getNotificationPagePurchaseLogDialogViewModel() = NotificationPagePurchaseLogDialogViewModel(
    rememberSaveable { mutableStateOf<PurchaseLogValue?>(null) }, rememberSnapshotStateList(),
    rememberSaveable { mutableStateOf<String?>(null) }, rememberSaveable { mutableStateOf(false) },
    getApplication(), getRepositoryProvider(), getUserInfo(), rememberCoroutineScope(),
)
