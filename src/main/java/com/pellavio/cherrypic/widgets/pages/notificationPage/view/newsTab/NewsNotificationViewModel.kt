/*
 * Holds the news tab's notification state for Compose and keeps it in step with the notification
 * repository. The composable factory at the bottom remembers every state object and passes them
 * in, so the class is a thin wrapper that can be rebuilt on each recomposition while the list,
 * paging cursor and flags survive. Each network method checks connectivity, calls the repository
 * on the IO dispatcher with the stored access token, and reports disconnection or error messages
 * through callbacks on the main dispatcher. Paging is cursor based: loadInitNotifications must run
 * before loadMoreNotifications, because it sets the hasMore flag and lastIndex cursor that paging
 * reads.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.notification.NewsNotificationValue
import com.pellavio.cherrypic.repositories.repo.NotificationRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.locale.getLocale
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

/**
 * NewsNotificationViewModel
 *
 * News 알림 상태와 설정을 관리하는 [NewsNotificationViewModel]입니다.
 */
class NewsNotificationViewModel(
    private val _notificationList: SnapshotStateList<NewsNotificationValue>,
    private val lastIndex: MutableState<Long?>,
    private val hasMore: MutableState<Boolean>,
    private val _language: State<String>,
    val _notificationConfig: MutableState<Boolean>,
    application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
): CherrypicViewModelBase {

    override val application: Application = application

    /**
     * Fetched once from the provider when the object is built and reused by every repository call
     * below.
     */
    private val notificationRepo: NotificationRepository

    init {
        notificationRepo = repoProvider.notificationRepo()
    }

    /**
     * Requires a stored token: the non-null assertion throws inside whichever coroutine asked for
     * it when the token repository returns null.
     */
    private fun getAccessToken(): String {
        val accessToken: String = repoProvider.tokenRepo().getAccessToken()!!
        return accessToken
    }

    /**
     * Returns the state object itself, not its value, so callers both observe it and can write it
     * directly.
     */
    fun isSetOn(): MutableState<Boolean> {
        return _notificationConfig
    }

    /**
     * Exposes the live snapshot list as a read-only List, so Compose readers recompose when the
     * methods below change it.
     */
    fun getNotificationList(): List<NewsNotificationValue> {
        return _notificationList
    }

    /**
     * Reads the server's on/off setting into the config state; on failure the state keeps its
     * previous value and only onError runs.
     */
    fun loadNotificationConfig(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            // Offline calls stop here after onDisconnected, so no token is read and no state
            // changes.
            if (!isNetworkConnectedNow) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            val result = notificationRepo.getNewsNotificationConfig(getAccessToken())
            if (result !is ApiState.Success) {
                withContext(Dispatchers.Main) {
                    onError(result.message)
                }
            } else {
                val response = result.data!!
                _notificationConfig.value = response
            }

        }

    /**
     * The local flag is written only after the server accepts the change, so a failed request
     * leaves the toggle at its old value.
     */
    fun setNotificationConfig(
        setting: Boolean,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            val result = notificationRepo.setNewsNotificationConfig(getAccessToken(), setting)
            if (result !is ApiState.Success) {
                withContext(Dispatchers.Main) {
                    onError(result.message)
                }
            } else {
                _notificationConfig.value = setting
            }
        }

    /**
     * Runs in the caller's scope rather than viewModelScope; only failures are reported here, and
     * a successful count result is left to the user info object.
     */
    fun refreshUnreadNotiCount(
        scope: CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) = scope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        val countResult = userDefault.loadCountUnReadNotificationMap(getAccessToken())
        if (countResult.isNotSuccessFul()) {
            withContext(Dispatchers.Main) {
                onError(countResult.message)
            }
        }
    }

    /**
     * Resets paging: clears the list, fetches the first page with no cursor, and seeds hasMore and
     * lastIndex from it.
     */
    fun loadInitNotifications(
        scope: CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) =
        run {
            scope.launch(Dispatchers.IO) {
                if (!isNetworkConnectedNow) {
                    withContext(Dispatchers.Main) {
                        onDisconnected()
                    }
                    return@launch
                }

                // Clearing before the request means a failed or empty first page leaves an empty
                // list rather than stale items.
                withContext(Dispatchers.Main) {
                    _notificationList.clear()
                }

                val result = notificationRepo.getNewsNotifications(getAccessToken(), language = _language.value)
                if (result !is ApiState.Success) {
                    withContext(Dispatchers.Main) {
                        onError(result.message)
                    }
                } else {
                    val firstPageData = result.data

                    if (!firstPageData.isNullOrEmpty()) {
                        // The cursor is the notificationId of the last item received; a first page
                        // ending with id 120 makes the next request start from 120.
                        hasMore.value = true
                        lastIndex.value = firstPageData.last().notificationId

                        withContext(Dispatchers.Main) {
                            _notificationList.clear()
                            _notificationList.addAll(firstPageData)
                        }

                    } else {
                        // An empty first page turns paging off, so loadMoreNotifications returns
                        // early until this method runs again.
                        hasMore.value = false
                        lastIndex.value = null
                    }
                }
            }
        }

    /**
     * Appends the page after lastIndex; a null or empty page sets hasMore to false, which ends
     * paging.
     */
    fun loadMoreNotifications(
        scope: CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ) =
        run {
            scope.launch(Dispatchers.IO) {
                if (!isNetworkConnectedNow) {
                    withContext(Dispatchers.Main) {
                        onDisconnected()
                    }
                    return@launch
                }

                // hasMore starts false from the factory, so this guard blocks paging until
                // loadInitNotifications has returned a non-empty page.
                if (!hasMore.value) return@launch

                val result = notificationRepo.getNewsNotifications(getAccessToken(), lastIndex.value, _language.value)
                if (result !is ApiState.Success) {
                    withContext(Dispatchers.Main) {
                        onError(result.message)
                    }
                } else {
                    val nextPageData = result.data

                    if (!nextPageData.isNullOrEmpty()) {
                        hasMore.value = true
                        lastIndex.value = nextPageData.last().notificationId

                        withContext(Dispatchers.Main) {
                            _notificationList.addAll(nextPageData)
                        }
                    } else {
                        hasMore.value = false
                        lastIndex.value = null
                    }
                }
            }
        }

    /**
     * Marks one notification read on the server, then replaces that item in the list with a copy
     * whose read flag is true.
     */
    suspend fun readNotification(
        notificationId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Unit =
        run {
            if (!isNetworkConnectedNow) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                // Because run is inline, this return leaves readNotification itself, not just the
                // lambda.
                return
            }

            val result = notificationRepo.readNotification(getAccessToken(), notificationId, ECategoryNotification.NEWS)
            if (result !is ApiState.Success) {
                withContext(Dispatchers.Main) {
                    onError(result.message)
                }
                return
            } else {
                withContext(Dispatchers.Main) {
                    // 리스트에서 해당 알림 찾기
                    val notification = _notificationList.firstOrNull { it.notificationId == notificationId } ?: return@withContext
                    // When no item has this id the lambda has already returned, so the list is
                    // left unchanged.
                    val notificationIndex = _notificationList.indexOf(notification)

                    // 알림 정보 업데이트
                    val updatedNotification = notification!!.copy(
                        read = true
                    )

                    // UI 리스트에 반영
                    _notificationList[notificationIndex] = updatedNotification
                }
            }
        }

    /**
     * Changes only local state: no request is sent, and each unread item is swapped for a read
     * copy.
     */
    suspend fun readAllNotification() {
        withContext(Dispatchers.Main) {
            (_notificationList.filter { !it.read }).forEach {
                // Items are located with indexOf on a filtered snapshot; equal items resolve one
                // at a time because each replaced copy no longer matches, and -1 skips items that
                // are no longer present.
                val notificationIndex = _notificationList.indexOf(it)

                val updatedNotification = it.copy(
                    read = true
                )

                if(notificationIndex != -1) _notificationList[notificationIndex] = updatedNotification
            }
        }
    }
}

/**
 * Builds a new wrapper on every call, but all state comes from remember or rememberSaveable, so
 * data persists across recompositions.
 */
@Composable
fun getNewsNotificationViewModel() : NewsNotificationViewModel {
    val context = getActivity()

    val msgList = rememberSnapshotStateList<NewsNotificationValue>()
    // Passed positionally: isLoading becomes lastIndex, isInitLoading becomes hasMore, and
    // isRefreshing becomes the notification config flag.
    val isLoading = rememberSaveable { mutableStateOf<Long?>(null) }
    val isInitLoading = rememberSaveable { mutableStateOf(false) }
    val isRefreshing = rememberSaveable { mutableStateOf(false) }

    val application = getApplication()
    val repositoryProvider = getRepositoryProvider()
    val userInfo = getUserInfo()

    // This scope becomes viewModelScope, so config requests are cancelled when the composable
    // leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // The language code is sent with every notification page request.
    val language = remember { derivedStateOf { getLocale(context).language } }

    return NewsNotificationViewModel(
        msgList, isLoading, isInitLoading, language, isRefreshing, application, repositoryProvider, userInfo, coroutineScope,
    )
}
