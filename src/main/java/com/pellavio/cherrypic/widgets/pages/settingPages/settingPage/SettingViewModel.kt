/*
 * Backs the settings page and its activity-log tabs: Compose state objects come in through the
 * constructor, are exposed read-only, and are changed by methods that each launch a coroutine on
 * the IO dispatcher. Every network method runs the connectivity check first, calls the repository
 * with the current access token, and reports failures through onError or onDisconnected on the
 * main thread. The history tabs page by cursor: an init call clears the list and seeds the cursor,
 * and load-more calls append from it. All four tabs share one has-next flag, so a tab's init must
 * run before its load-more calls.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import android.app.Application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.transaction.log.ChargeLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.DonationLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.LogValueBase
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.repositories.repo.TransactionRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The caller owns every state holder passed in, so it can read or reset the same objects this
 * class writes to.
 */
class SettingViewModel(
    private val _userSettledBalance: MutableState<Int>,
    private val _menu: MutableState<EMenuSettingPage>,
    private val _selectedMyActivityMenu: MutableState<EMenuMyActivityLog>,
    private val _sellHistoryList: SnapshotStateList<SellLogValue>,
    private val _purchaseHistoryList: SnapshotStateList<PurchaseLogValue>,
    private val _chargeHistoryList: SnapshotStateList<ChargeLogValue>,
    private val _donationHistoryList: SnapshotStateList<DonationLogValue>,
    private val _focusedItem: MutableState<LogValueBase?>,
    private val _lastIndex: MutableState<Long?>,
    private val _lastTime: MutableState<String?>,
    private val _hasNext: MutableState<Boolean>,
    private val _unexchangedSellOrder: MutableState<Boolean>,
    private val _unexchangedDonation: MutableState<Boolean>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase {

    /**
     * Same State object as the user info's, so changes made there show here without copying.
     */
    val userData: State<MyUserValue?> = userDefault.user
    private val transactionRepo: TransactionRepository = repoProvider.transactionRepo()

    /**
     * Read again on each use, so a renewed token is picked up; the !! makes any call here throw
     * when no token is stored.
     */
    val accessToken get() = repoProvider.tokenRepo().getAccessToken()!!
    /**
     * Returns the current number rather than the State, so a caller that holds this value sees no
     * later balance updates.
     */
    val userBalance get() = userDefault.cherryBalance.value

    val menu: State<EMenuSettingPage> get() = _menu
    val selectedMyActivityMenu: State<EMenuMyActivityLog> get() = _selectedMyActivityMenu

    /**
     * These getters hand out the live snapshot lists typed as List, so callers can observe them
     * but get no mutating methods.
     */
    val sellHistoryList: List<SellLogValue> get() = _sellHistoryList
    val unExchangedSellLog: State<Boolean> get() = _unexchangedSellOrder
    val unExchangedDonationLog: State<Boolean> get() = _unexchangedDonation
    val purchaseHistoryList: List<PurchaseLogValue> get() = _purchaseHistoryList
    val chargeHistoryList: List<ChargeLogValue> get() = _chargeHistoryList
    val donationHistoryList: List<DonationLogValue> get() = _donationHistoryList

    /**
     * Set by focusItem, by the first item of a fresh sell, purchase or donation load, and cleared
     * to null by selectMyActivityMenu.
     */
    val focusedItem get() = _focusedItem.value

    fun selectMenu(menu: EMenuSettingPage) {
        _menu.value = menu
    }

    fun focusItem(item: LogValueBase) {
        _focusedItem.value = item
    }

    /**
     * Returns the launched Job; on success it stores the settled amount, and the !! assumes a
     * non-error result always carries data.
     */
    fun loadSettledCherry(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(
        Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val apiState = transactionRepo.getSettleCompletedCherry(accessToken)
        if (isError(apiState)) {
            // A failure with no message reaches onError as an empty string; the same fallback is
            // used in every method below.
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {
            _userSettledBalance.value = apiState.data!!
        }
    }

    /**
     * The settlement asks the repository to move cherryCount cherries to the account with id
     * settlementAccountId, then refreshes the settled balance.
     */
    fun requestSettlement(
        cherryCount: Int,
        settlementAccountId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        val apiState = transactionRepo.requestSettlement(
            accessToken, settlementAccountId, cherryCount)

        if (isError(apiState)) {
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {
            // loadSettledCherry launches a separate coroutine, so onSuccess runs without waiting
            // for the refreshed settled balance to arrive.
            loadSettledCherry(onError, onDisconnected)

            withContext(Dispatchers.Main) {
                onSuccess()
            }
        }
    }

    /**
     * Switching tabs clears the focused item before the load, so a focus from the old tab never
     * outlives the switch; the load for the new tab sets a fresh focus if it returns items, except
     * the charge tab, which sets none.
     */
    fun selectMyActivityMenu(menu: EMenuMyActivityLog, onError: (String) -> Unit, onDisconnected: () -> Unit) {
        _selectedMyActivityMenu.value = menu
        _focusedItem.value = null
        when (menu) {
            EMenuMyActivityLog.SELL_MENU -> {
                initLoadUserSellHistory(onError, onDisconnected)
            }
            EMenuMyActivityLog.PURCHASE_MENU -> {
                initLoadUserPurchaseHistory(onError, onDisconnected)
            }
            EMenuMyActivityLog.HISTORY_MENU -> {
                initLoadUserChargeHistory(onError, onDisconnected)
            }
            EMenuMyActivityLog.DONATION_MENU -> {
                initLoadUserDonationHistory(onError, onDisconnected)
            }
            else -> {}
        }
    }

    /**
     * The result is stored inside the user info by loadCherryBalance, so only the error case is
     * handled here.
     */
    fun loadUserBalance(onError: (String) -> Unit, onDisconnected: () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }
            val apiState = userDefault.loadCherryBalance(accessToken)
            if (isError(apiState)) {
                withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
            }
        }

    /**
     * After the history step, the unexchanged-order check below still runs when the history
     * request failed; only the disconnected case skips both.
     */
    fun initLoadUserSellHistory(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        val apiState = transactionRepo.getSellHistory(accessToken)
        if (isError(apiState)) {
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {

            // The list is cleared only after a successful response, so on error the old entries
            // stay on screen.
            withContext(Dispatchers.Main) {
                _sellHistoryList.clear()
            }

            // Resetting the cursor before the empty check means an empty first page leaves hasNext
            // false and load-more does nothing.
            _lastIndex.value = null
            _hasNext.value = false

            if (!apiState.data.isNullOrEmpty()) {
                // The id of the last item becomes the cursor; for example, if the page ends with
                // id 41, the next call sends 41.
                _lastIndex.value = apiState.data.last().id
                withContext(Dispatchers.Main) {
                    _sellHistoryList.addAll(apiState.data)
                }
                _focusedItem.value = apiState.data.first()
                // hasNext is set true after any non-empty page, so the end is found only when a
                // later page comes back empty.
                _hasNext.value = true
            }
        }

        val apiStateUnexchanged = transactionRepo.isUnexchangedSellOrderExists(accessToken)
        if (isError(apiStateUnexchanged)) {
            withContext(Dispatchers.Main) { onError(apiStateUnexchanged.message ?: "") }
        } else {
            // A successful reply with no data is treated as if unexchanged orders exist.
            _unexchangedSellOrder.value = apiStateUnexchanged.data ?: true
        }

    }

    fun loadMoreUserSellHistory(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        // Both guards are needed: with no cursor the repository call would fall back to the
        // first-page form and append duplicates.
        if (!_hasNext.value || _lastIndex.value == null) {
            return@launch
        }

        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val apiState = transactionRepo.getSellHistory(accessToken, _lastIndex.value)

        if (isError(apiState)) {
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {
            if (!apiState.data.isNullOrEmpty()) {
                _lastIndex.value = apiState.data.last().id
                withContext(Dispatchers.Main) { _sellHistoryList.addAll(apiState.data) }
            } else {
               // Only an empty page ends paging; an error keeps hasNext true so the next scroll
               // can try again.
               _hasNext.value = false
            }
        }
    }

    /**
     * Pages by the createdAt text of the last item instead of an id, using the separate time
     * cursor.
     */
    fun initLoadUserPurchaseHistory(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val apiState = transactionRepo.getPurchaseHistory(accessToken)
        if (isError(apiState)) {
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {

            withContext(Dispatchers.Main) {
                _purchaseHistoryList.clear()
            }

            // Unlike the charge and donation loads, these resets happen only after a successful
            // response.
            _lastTime.value = null
            _hasNext.value = false

            if (!apiState.data.isNullOrEmpty()) {
                _lastTime.value = apiState.data.last().createdAt
                _focusedItem.value = apiState.data.first()
                withContext(Dispatchers.Main) { _purchaseHistoryList.addAll(apiState.data) }
                _hasNext.value = true
            }
        }
    }

    /**
     * Guards on the time cursor, because the purchase cursor is reset apart from the shared id
     * cursor.
     */
    fun loadMoreUserPurchaseHistory(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!_hasNext.value || _lastTime.value == null) {
            return@launch
        }

        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        // For example, if the last loaded purchase has createdAt T, this request asks for the page
        // that follows T.
        val apiState = transactionRepo.getPurchaseHistory(accessToken, _lastTime.value)

        if (isError(apiState)) {
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {
            if (!apiState.data.isNullOrEmpty()) {
                _lastTime.value = apiState.data.last().createdAt
                withContext(Dispatchers.Main) { _purchaseHistoryList.addAll(apiState.data) }
            } else {
                _hasNext.value = false
            }
        }
    }

    fun initLoadUserChargeHistory(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        // Resetting before the connectivity check stops load-more calls even when this load then
        // fails or finds no network.
        _hasNext.value = false
        _lastIndex.value = null

        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val apiState = transactionRepo.getChargeHistory(accessToken)
        if (isError(apiState)) {
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {

            withContext(Dispatchers.Main) {
                // No focused item is chosen for the charge tab, so the focus stays null after the
                // tab switch.
                _chargeHistoryList.clear()
            }

            if (!apiState.data.isNullOrEmpty()) {
                _lastIndex.value = apiState.data.last().id

                withContext(Dispatchers.Main) { _chargeHistoryList.addAll(apiState.data) }

                _hasNext.value = true
            }
        }
    }

    fun loadMoreUserChargeHistory(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        // Only hasNext is checked here; the !! below relies on the init call having set the cursor
        // whenever hasNext is true.
        if (!_hasNext.value){
            return@launch
        }
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        // The !! throws if hasNext is true while the id cursor is null.
        val apiState = transactionRepo.getChargeHistory(accessToken,_lastIndex.value!!)

        if (isError(apiState)) {
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {
            if (!apiState.data.isNullOrEmpty()) {
                _lastIndex.value = apiState.data.last().id
                withContext(Dispatchers.Main) { _chargeHistoryList.addAll(apiState.data) }
            } else {
                _hasNext.value = false
            }
        }
    }

    /**
     * Resets paging state before any network work, like the charge load, then also refreshes the
     * unexchanged-donation flag.
     */
    fun initLoadUserDonationHistory(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        _hasNext.value = false
        _lastIndex.value = null

        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val apiState = transactionRepo.getDonationHistory(accessToken)
        if (isError(apiState)) {
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {

            withContext(Dispatchers.Main) {
                _donationHistoryList.clear()
            }

            if (!apiState.data.isNullOrEmpty()) {
                _focusedItem.value = apiState.data.first()
                _lastIndex.value = apiState.data.last().id

                withContext(Dispatchers.Main) { _donationHistoryList.addAll(apiState.data) }

                _hasNext.value = true
            }
        }

        // Runs after the history step whether it failed or not, reporting its own error
        // separately.
        val apiStateCheckUnexchanged = transactionRepo.isUnexchangedDonationExists(accessToken)
        if (isError(apiStateCheckUnexchanged)) {
            withContext(Dispatchers.Main) { onError(apiStateCheckUnexchanged.message ?: "") }
        } else {
            // A successful reply with no data counts as unexchanged donations existing.
            _unexchangedDonation.value = apiStateCheckUnexchanged.data ?: true
        }
    }

    /**
     * Same paging rules as the charge tab: an empty page ends paging, an error leaves hasNext
     * unchanged.
     */
    fun loadMoreUserDonationHistory(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!_hasNext.value){
            return@launch
        }
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val apiState = transactionRepo.getDonationHistory(accessToken, _lastIndex.value!!)

        if (isError(apiState)) {
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {
            if (!apiState.data.isNullOrEmpty()) {
                _lastIndex.value = apiState.data.last().id
                withContext(Dispatchers.Main) { _donationHistoryList.addAll(apiState.data) }
            } else {
                _hasNext.value = false
            }
        }
    }

    /**
     * On success the whole sell history is reloaded from the first page, which also refreshes the
     * unexchanged flag and resets focus.
     */
    fun exchangeSellOrderToCherry(orderId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val apiState = transactionRepo.exchangeSellToCherry(accessToken, orderId)

        if (isError(apiState)) {
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {
            // Launches a new coroutine, so this job ends before the reload finishes.
            initLoadUserSellHistory(onError, onDisconnected)
        }
    }

    /**
     * After exchanging one donation, reloads the donation list and its unexchanged flag from the
     * first page.
     */
    fun exchangeDonationOrderToCherry(donationId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val apiState = transactionRepo.exchangeDonationToCherry(accessToken, donationId)

        if (isError(apiState)) {
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {
            initLoadUserDonationHistory(onError, onDisconnected)
        }
    }

    /**
     * Exchanges every pending sell order in one request, then reloads the sell tab the same way as
     * the single exchange.
     */
    fun exchangeAllSellOrderToCherry(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val apiState = transactionRepo.exchangeAllSellToCherry(accessToken)

        if (isError(apiState)) {
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {
            initLoadUserSellHistory(onError, onDisconnected)
        }
    }

    /**
     * Exchanges every pending donation in one request, then reloads the donation tab so the list
     * and flag match the server.
     */
    fun exchangeAllDonationToCherry(onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val apiState = transactionRepo.exchangeAllDonationToCherry(accessToken)

        if (isError(apiState)) {
            withContext(Dispatchers.Main) { onError(apiState.message ?: "") }
        } else {
            initLoadUserDonationHistory(onError, onDisconnected)
        }
    }
}
