/*
 * Holds the business-notification tab's state and the network calls that fill it. The composable
 * factory remembers the list, paging cursor, more-pages flag, setting flag and language, and hands
 * them to the view model, which writes them from coroutines. Each loader checks connectivity
 * first, runs on the IO dispatcher, and calls onDisconnected or onError on Main.
 * loadInitNotifications must run before loadMoreNotifications, since only it can set the
 * more-pages flag that paging requires.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.notification.BusinessNotificationValue
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.locale.getLocale
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.repo.NotificationRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Call from composition: a new view model object is built on every recomposition, but it wraps the
 * same remembered holders, and the coroutine scope is cancelled when this call leaves composition.
 */
@Composable
fun getBusinessNotificationViewModel(): BusinessNotificationViewModel {
    val activity = getActivity()

    val notificationList = rememberSnapshotStateList<BusinessNotificationValue>()
    val selectedId = rememberSaveable { mutableStateOf<Long?>(null) }
    val isLoading = rememberSaveable { mutableStateOf(false) }
    // With no key, the derived state is created once per composition and recomputes only if a
    // snapshot state it reads changes.
    val language = remember { derivedStateOf { getLocale(activity).language } }
    val isRefreshing = rememberSaveable { mutableStateOf(false) }
    val application = getApplication()
    val repositoryProvider = getRepositoryProvider()
    val userInfo = getUserInfo()
    val coroutineScope = rememberCoroutineScope()

    // Arguments are positional: selectedId becomes lastIndex, isLoading becomes hasMore, and
    // isRefreshing becomes _notificationConfig.
    return BusinessNotificationViewModel(
        notificationList,
        selectedId,
        isLoading,
        language,
        isRefreshing,
        application,
        repositoryProvider,
        userInfo,
        coroutineScope
    )
}

class BusinessNotificationViewModel(
    private val _notificationList: SnapshotStateList<BusinessNotificationValue>,
    private val lastIndex: MutableState<Long?>,
    private val hasMore: MutableState<Boolean>,
    private val _language: State<String>,
    private val _notificationConfig: MutableState<Boolean>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase {

    private val notificationRepo: NotificationRepository = repoProvider.notificationRepo()
    private fun getAccessToken(): String {
        // Throws NullPointerException when the token repository returns null, which ends the
        // calling coroutine with that exception.
        return repoProvider.tokenRepo().getAccessToken()!!
    }

    /**
     * Returns the holder itself, so callers can both read and write the setting flag.
     */
    fun isSetOn(): MutableState<Boolean> {
        return _notificationConfig
    }

    /**
     * Returns the live SnapshotStateList typed as read-only, so readers observe every change made
     * by the loaders below.
     */
    fun getNotificationList(): List<BusinessNotificationValue> {
        return _notificationList
    }

    /**
     * On success the flag takes the server value, which must be non-null or the !! throws; on
     * failure the flag keeps its old value.
     */
    fun loadNotificationConfig(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }

            val accessToken: String = getAccessToken()
            val result = notificationRepo.getBusinessNotificationConfig(accessToken)

            if (result is ApiState.Success) {
                _notificationConfig.value = result.data!!
            } else withContext(Dispatchers.Main) { onError(result.message) }

        }
    }

    /**
     * The flag changes only after the server accepts the setting, so a failed or disconnected call
     * leaves the previous value showing.
     */
    fun setNotificationConfig(
        setting: Boolean,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }

            val accessToken: String = getAccessToken()
            val result = notificationRepo.setBusinessNotificationConfig(accessToken, setting)

            if (result is ApiState.Success) {
                _notificationConfig.value = setting
            } else withContext(Dispatchers.Main) { onError(result.message) }

        }
    }

    /**
     * Runs in the caller's scope; the count is kept by userDefault, and this method only reports a
     * failed result to onError.
     */
    fun refreshUnreadNotiCount(
        scope: CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return scope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }

            val accessToken: String = getAccessToken()
            val result = userDefault.loadCountUnReadNotificationMap(accessToken)

            if (result.isNotSuccessFul()) {
                withContext(Dispatchers.Main) { onError(result.message) }
            }
        }
    }

    fun loadInitNotifications(
        scope: CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return scope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }

            // Clearing before the request leaves the screen empty while loading, and it stays
            // empty on failure or an empty first page.
            withContext(Dispatchers.Main) { _notificationList.clear() }
            val accessToken: String = getAccessToken()
            val language: String = _language.value

            // first page: the last-index argument keeps its default
            val result = notificationRepo.getBusinessNotifications(accessToken, language = language)
            if (result is ApiState.Success) {
                val loaded = result.data
                // A null or empty first page ends paging: with hasMore false,
                // loadMoreNotifications returns early.
                if (loaded == null || loaded.isEmpty()) {
                    hasMore.value = false
                    lastIndex.value = null
                } else {
                    hasMore.value = true
                    // The cursor is the id of the page's last item; if the page ends with id 31,
                    // the next loadMoreNotifications sends 31.
                    lastIndex.value = loaded.last().notificationId
                    withContext(Dispatchers.Main) {
                        // Cleared again because the first clear ran before the request, and
                        // anything appended in between would otherwise stay ahead of the fresh
                        // page.
                        _notificationList.clear()
                        _notificationList.addAll(loaded)
                    }
                }
            } else withContext(Dispatchers.Main) { onError(result.message) }

        }
    }

    fun loadMoreNotifications(
        scope: CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return scope.launch(Dispatchers.IO) {
            // Connectivity is checked before hasMore, so onDisconnected fires even when no pages
            // remain.
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) { onDisconnected() }
                return@launch
            }

            // hasMore starts false in the factory, so this returns until an initial load finds
            // items; after an empty page every call returns here until the next initial load.
            if (!hasMore.value) return@launch
            val accessToken: String = getAccessToken()
            val inputLastIndex: Long? = lastIndex.value
            val language: String = _language.value

            val result = notificationRepo.getBusinessNotifications(accessToken, inputLastIndex, language)
            if (result is ApiState.Success) {
                val loaded = result.data
                if (loaded == null || loaded.isEmpty()) {
                    hasMore.value = false
                    lastIndex.value = null
                } else {
                    hasMore.value = true
                    lastIndex.value = loaded.last().notificationId
                    // Only the list is updated on Main; hasMore and lastIndex above are written on
                    // the IO dispatcher.
                    withContext(Dispatchers.Main) { _notificationList.addAll(loaded) }
                }
            } else withContext(Dispatchers.Main) { onError(result.message) }

        }
    }

    /**
     * Not launched here: it suspends in the caller's coroutine, and only the callbacks and the
     * list update switch to Main.
     */
    suspend fun readNotification(
        notificationId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return
        }

        val accessToken: String = getAccessToken()
        val result = notificationRepo.readNotification(accessToken, notificationId, ECategoryNotification.BUSINESS)

        if (result is ApiState.Success) {
            withContext(Dispatchers.Main) {
                // Does nothing if the id is no longer in the list, for example when a refresh
                // cleared it while the request ran.
                val notification = _notificationList.find { it.notificationId == notificationId }
                    ?: return@withContext
                val index: Int = _notificationList.indexOf(notification)
                // Assigning a new element through the SnapshotStateList records a change that
                // composition observes, so the row redraws as read.
                _notificationList[index] = notification.copy(read = true)
            }
        } else withContext(Dispatchers.Main) { onError(result.message) }

    }

    /**
     * Changes only the local list and sends no request.
     */
    suspend fun readAllNotification() {
        withContext(Dispatchers.Main) {
            val unreadNotifications = _notificationList.filter { !it.read }

            for (notification in unreadNotifications) {
                // indexOf matches by equality, and read is part of it; once an item is replaced by
                // its read copy it no longer matches, so a later equal unread item resolves to its
                // own position.
                val index: Int = _notificationList.indexOf(notification)
                val updatedNotification = notification.copy(read = true)
                if (index >= 0) _notificationList[index] = updatedNotification
            }
        }
    }

}
