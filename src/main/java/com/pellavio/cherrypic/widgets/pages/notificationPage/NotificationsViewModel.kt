package com.pellavio.cherrypic.widgets.pages.notificationPage

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import kotlinx.coroutines.CoroutineScope

/** The notification centre's page state: the selected category tab (each tab has its own list view model). */
class NotificationsViewModel(
    private val notificationCategoryState: MutableState<ECategoryNotification>,
    val userInfo: CherrypicUserInfo,
    val application: Application,
    val repositoryProvider: RepositoryProvider,
    val coroutineScope: CoroutineScope,
) {
    val notificationCategory: State<ECategoryNotification> get() = notificationCategoryState

    fun setNotificationCategory(category: ECategoryNotification) {
        notificationCategoryState.value = category
    }

    /** A signed-in user with loaded user info: only then are notifications loaded. */
    fun isLogin(): Boolean = repositoryProvider.tokenRepo().isLogin() && userInfo.isLoaded()
}
