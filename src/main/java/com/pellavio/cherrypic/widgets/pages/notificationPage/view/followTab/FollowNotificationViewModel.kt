/*
 * Holds the follow-tab notification state for a Compose screen: the list, paging cursor, more-flag
 * and on/off setting are passed in as Compose state objects, so the caller owns them and this
 * class only reads and changes them. Each network method checks connectivity first, calls the
 * repository with the access token off the main thread, and reports disconnection or failure
 * through callbacks run on Main. Paging starts with loadInitNotifications, which clears the list
 * and stores the last item's id as the cursor. loadMoreNotifications then appends pages fetched
 * from that cursor until an empty page turns hasMore off. Marking items read swaps them for copies
 * with read set to true.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.followTab

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.notification.FollowNotificationValue
import com.pellavio.cherrypic.repositories.repo.NotificationRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowNotificationViewModel(
    val _notificationList: SnapshotStateList<FollowNotificationValue>,
    private val lastIndex: MutableState<Long?>,
    private val hasMore: MutableState<Boolean>,
    private val _language: State<String>,
    private val _notificationConfig: MutableState<Boolean>,

    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase {

    /**
     * Fetched once at construction and reused by every request method below.
     */
    private val notificationRepo: NotificationRepository = repoProvider.notificationRepo()


    /**
     * Callers need a stored token: with none, the !! throws inside the coroutine, and neither
     * onError nor onDisconnected is called.
     */
    private fun getAccessToken(): String {
        return repoProvider.tokenRepo().getAccessToken()!!
    }

    /**
     * Returns the same MutableState held here, so a caller that writes to it changes the local
     * setting without any server call.
     */
    fun isSetOn(): MutableState<Boolean> {
        return _notificationConfig
    }

    /**
     * Returns the live snapshot list typed as a read-only List, so readers see later changes made
     * by the load and read methods.
     */
    fun getNotificationList(): List<FollowNotificationValue> {
        return _notificationList
    }

    fun loadNotificationConfig(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        val result = notificationRepo.getFollowNotificationConfig(getAccessToken())

        if (result is ApiState.Success) {
            // The server value replaces the local setting only on success; on failure the previous
            // value stays and onError gets the message.
            _notificationConfig.value = result.data!!
        } else {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
        }
    }

    fun setNotificationConfig(
        setting: Boolean,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        val result = notificationRepo.setFollowNotificationConfig(getAccessToken(), setting)

        if (result is ApiState.Success) {
            // The requested setting is stored only after the server accepts it, so a failed
            // request leaves the switch at its old value.
            _notificationConfig.value = setting
        } else {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
        }
    }


    /**
     * Runs in the caller's scope rather than viewModelScope. Only failure is handled here: nothing
     * from a successful result is written to this class's state.
     */
    fun refreshUnreadNotiCount(
        scope: CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = scope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            // As in the other methods, onDisconnected is called on Main.
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        val result = userDefault.loadCountUnReadNotificationMap(getAccessToken())

        if (isNotSuccessFul(result)) {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
        }
    }

    // 초기 알림 불러오기
    fun loadInitNotifications(
        scope: CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = scope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        // Clearing before the request empties the screen at once, so after an error or an empty
        // response the list stays empty.
        withContext(Dispatchers.Main) {
            _notificationList.clear()
        }

        val notifications = notificationRepo.getFollowNotifications(
            getAccessToken(), language = _language.value
        )

        if (notifications is ApiState.Success) {
            val data = notifications.data

            if (!data.isNullOrEmpty()) {
                // For example, a page whose items end with id 41 sets hasMore to true and
                // lastIndex to 41, and the next loadMoreNotifications call asks for items after
                // 41.
                hasMore.value = true
                lastIndex.value = data.last().notificationId
                withContext(Dispatchers.Main) {
                    _notificationList.clear()
                    _notificationList.addAll(data)
                }
            } else {
                // An empty first page turns paging off, so loadMoreNotifications sends no request
                // until a later initial load returns data.
                hasMore.value = false
                lastIndex.value = null
            }
        } else {
            withContext(Dispatchers.Main) {
                onError(notifications.message)
            }
        }
    }

    // 추가 알림 불러오기
    fun loadMoreNotifications(
        scope: CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = scope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        // This check comes after the connectivity check, so onDisconnected still fires offline
        // even when no pages remain.
        if (hasMore.value.not()) {
            return@launch
        }

        val notifications = notificationRepo.getFollowNotifications(
            getAccessToken(), lastIndex.value, _language.value
        )

        if (notifications is ApiState.Success) {
            val data = notifications.data

            if (!data.isNullOrEmpty()) {
                hasMore.value = true
                lastIndex.value = data.last().notificationId
                withContext(Dispatchers.Main) {
                    // New items are appended after the existing ones in the order the server
                    // returns them, with no check for ids already present.
                    _notificationList.addAll(data)
                }
            } else {
                // An empty page ends paging and clears the cursor.
                hasMore.value = false
                lastIndex.value = null
            }
        } else {
            withContext(Dispatchers.Main) {
                onError(notifications.message)
            }
        }
    }

    /**
     * Unlike the launch-based methods, this suspends in the caller's coroutine and does not switch
     * to IO itself.
     */
    suspend fun readNotification(
        notificationId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) {
        if (isNetworkConnectedNow().not()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return
        }

        val result = notificationRepo.readNotification(
            getAccessToken(), notificationId, ECategoryNotification.FOLLOW
        )

        if (result !is ApiState.Success) {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
            return
        }

        withContext(Dispatchers.Main) {
            // The item is looked up by id after the request finishes, so a list refreshed in the
            // meantime can lack it; the item is then skipped.
            val notification = _notificationList.firstOrNull { it.notificationId == notificationId }
                ?: return@withContext
            val index = _notificationList.indexOf(notification)
            // The entry is replaced with a copy rather than changed in place, so the
            // SnapshotStateList records the change and observers recompose.
            _notificationList[index] = notification.copy(read = true)
        }
    } // 단일 읽기 설정

    /**
     * Changes only the local list and sends no server request, so the server's read state is not
     * updated here.
     */
    suspend fun readAllNotification() {
        withContext(Dispatchers.Main) {
            // Unread items are collected first, so replacing entries in the list does not disturb
            // the loop. indexOf then finds each item's current position by equality.
            val unreadItems = _notificationList.filter { !it.read }

            unreadItems.forEach {
                val index = _notificationList.indexOf(it)
                if (index >= 0) {
                    _notificationList[index] = it.copy(read = true)
                }
            }
        }
    } // 모두 읽기 설정

}
