package com.pellavio.cherrypic.widgets.pages.notificationPage

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.repo.NotificationRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The notification centre's page state: the selected category tab (each tab has its own list view model). */
class NotificationsViewModel(
    private val notificationCategoryState: MutableState<ECategoryNotification>,
    val userInfo: CherrypicUserInfo,
    override val application: Application,
    val repositoryProvider: RepositoryProvider,
    val coroutineScope: CoroutineScope,
) : CherrypicViewModelBase {
    override val repoProvider get() = repositoryProvider
    override val userDefault get() = userInfo
    override val viewModelScope get() = coroutineScope

    val notificationCategory: State<ECategoryNotification> get() = notificationCategoryState

    fun setNotificationCategory(category: ECategoryNotification) {
        notificationCategoryState.value = category
    }

    /** A signed-in user with loaded user info: only then are notifications loaded. */
    fun isLogin(): Boolean = repositoryProvider.tokenRepo().isLogin() && userInfo.isLoaded()

    /** Reads the selected tab's notifications (every one on the All tab) up to [lastIndex] on the server and clears their unread counts; then [onRead] marks the shown list read. */
    fun readAllNotifications(lastIndex: Long, onError: (String) -> Unit, onDisconnected: () -> Unit, onRead: suspend () -> Unit): Job {
        val tab = notificationCategory.value
        return request(onError, onDisconnected, onRead) {
            if (tab == ECategoryNotification.ALL) readAllNotifications(it, lastIndex) else readNotificationByTab(it, tab, lastIndex)
        }
    }

    /** Deletes the selected tab's notifications up to [lastIndex], only the read ones when [readOnly]; then [onDeleted]. */
    fun deleteNotifications(readOnly: Boolean, lastIndex: Long, onError: (String) -> Unit, onDisconnected: () -> Unit, onDeleted: suspend () -> Unit): Job {
        val tab = notificationCategory.value
        return request(onError, onDisconnected, onDeleted) {
            if (readOnly) deleteReadNotificationsByTab(it, tab, lastIndex) else deleteAllNotificationsByTab(it, tab, lastIndex)
        }
    }

    private fun request(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: suspend () -> Unit,
        call: suspend NotificationRepository.(accessToken: String?) -> ApiState<Unit>,
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        val result = repoProvider.notificationRepo().call(repoProvider.tokenRepo().getAccessToken())
        withContext(Dispatchers.Main) { if (result is ApiState.Success) onSuccess() else onError(result.message) }
    }
}
