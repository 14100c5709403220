/*
 * Runs the social notification tab: it reads and toggles the social notification setting, pages
 * through social notifications and marks them read. All of its state is Compose state passed in by
 * the caller: the list, the paging cursor, the has-more flag, the language and the setting flag.
 * The caller therefore owns and observes that state. Each network method first checks
 * isNetworkConnectedNow and, when offline, reports through onDisconnected on Main. Otherwise it
 * calls the repository on IO and sends any failure message to onError on Main.
 * loadInitNotifications resets the cursor and flag that loadMoreNotifications reads.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.notification.SocialNotificationValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The list, lastIndex, hasMore and setting flag are written through by this class, so every holder
 * of these objects sees the changes.
 */
class SocialNotificationViewModel(
    private val _notificationList : SnapshotStateList<SocialNotificationValue>,
    private val lastIndex : MutableState<Long?>,
    private val hasMore : MutableState<Boolean>,
    private val _language : State<String>,
    private val _notificationConfig : MutableState<Boolean>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase {
    private val notificationRepo = repoProvider.notificationRepo()

    /**
     * Reads the token again on each access, and the non-null assertion throws if the token
     * repository returns null.
     */
    private val accessToken: String get() = repoProvider.tokenRepo().getAccessToken()!!
    /**
     * Exposes the same MutableState instance, not a copy, so a write through isSetOn also changes
     * _notificationConfig.
     */
    val isSetOn = _notificationConfig

    /**
     * A read-only typed view of the same state list, so Compose readers still track its changes.
     */
    val notificationList: List<SocialNotificationValue> get() = _notificationList

    fun loadNotificationConfig(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        val result = notificationRepo.getSocialNotificationConfig(
            accessToken = accessToken,
        )

        if (result !is ApiState.Success) {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
        } else {
            // Stores the server's value and asserts that a successful response carries data.
            _notificationConfig.value = result.data!!
        }
    }

    fun setNotificationConfig(
        setting : Boolean,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        val result = notificationRepo.setSocialNotificationConfig(
            accessToken = accessToken,
            value = setting
        )

        if (result !is ApiState.Success) {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
        } else {
            // On success it stores the requested setting rather than a value read back from the
            // server. On failure the flag is left unchanged.
            _notificationConfig.value = setting
        }
    }

    fun refreshUnreadNotiCount(
        scope : CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = scope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        // The counts are kept by userDefault; this method only forwards errors and changes no
        // state here.
        val result = userDefault.loadCountUnReadNotificationMap(
            accessToken = accessToken
        )
        if (result.isNotSuccessFul()) {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
            return@launch
        }
    }

    fun loadInitNotifications(
        scope : CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = scope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        // Clearing before the request means that a failed or disconnected load after this point
        // leaves the list empty.
        withContext(Dispatchers.Main) { _notificationList.clear() }

        val result = notificationRepo.getSocialNotifications(
            accessToken = accessToken,
            language = _language.value
        )

        if (result !is ApiState.Success) {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
        } else {
            // An empty or null page ends paging, so later loadMoreNotifications calls return
            // early.
            if (result.data == null || result.data.isEmpty()) {
                hasMore.value = false
                lastIndex.value = null
            } else {
                hasMore.value = true
                // The cursor is the id of the page's last item. For example, a page ending with id
                // 981 makes the next request use lastIndex 981.
                lastIndex.value = result.data.last().notificationId
                withContext(Dispatchers.Main) {
                    // The list is cleared again here, just before filling, because items could
                    // have been appended while the request was running.
                    _notificationList.clear()
                    _notificationList.addAll(result.data)
                }
            }
        }
    }

    fun loadMoreNotifications(
        scope : CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = scope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        // No request is sent once a previous load has set hasMore to false.
        if (!hasMore.value) return@launch

        val result = notificationRepo.getSocialNotifications(
            accessToken = accessToken,
            lastIndex = lastIndex.value,
            language = _language.value
        )

        if (result !is ApiState.Success) {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
        } else {
            // The same end-of-paging rule as in the first load applies here.
            if (result.data == null || result.data.isEmpty()) {
                hasMore.value = false
                lastIndex.value = null
            } else {
                hasMore.value = true
                lastIndex.value = result.data.last().notificationId
                withContext(Dispatchers.Main) {
                    // Appends without checking for duplicates, so the server's cursor handling
                    // decides whether items repeat.
                    _notificationList.addAll(result.data)
                }
            }
        }
    }

    /**
     * Not launched here: the caller's coroutine and dispatcher run the repository call, and only
     * the callbacks and list edits switch to Main.
     */
    suspend fun readNotification(
        notificationId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) {
        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return
        }

        val result = notificationRepo.readNotification(
            accessToken = accessToken,
            notificationId = notificationId,
            category = ECategoryNotification.SOCIAL
        )

        if (result !is ApiState.Success) {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
        } else {
            withContext(Dispatchers.Main) {
                // Nothing is updated if no notification with this id is in the list, for
                // example after a refresh cleared it while the request was in flight.
                _notificationList.firstOrNull { it.notificationId == notificationId }?.run {
                    // Replacing the element through set, instead of changing it in place, is what
                    // lets the state list record the change for observers.
                    _notificationList[
                        _notificationList.indexOf(this)
                    ] = this.copy(
                        read = true
                    )
                }
            }
        }
    }

    /**
     * This is a local-only update with no network call, so the server's read state is not changed
     * here.
     */
    suspend fun readAllNotification() {
        withContext(Dispatchers.Main) {
            // filter builds a separate list first, so the loop can safely write into
            // _notificationList while it iterates.
            _notificationList
                .filter { !it.read }
                .forEach {
                    // indexOf returns the first equal element, and it returns -1 if the item is no
                    // longer present.
                    val index = _notificationList.indexOf(it)
                    val value = it.copy(
                        read = true
                    )
                    if (index >= 0) {
                        _notificationList[index] = value
                    }
                }
        }
    }
}
