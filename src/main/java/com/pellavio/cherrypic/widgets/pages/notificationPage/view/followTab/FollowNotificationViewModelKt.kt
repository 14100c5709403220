/*
 * Builds a FollowNotificationViewModel inside a composable by gathering remembered Compose state,
 * the application, the repository provider, user info and a composition-bound coroutine scope,
 * then handing them all to its constructor. The view model works on these state holders rather
 * than owning copies, so what it changes is seen by the composable.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.followTab

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.notification.FollowNotificationValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.locale.getLocale
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getFollowNotificationViewModel(): FollowNotificationViewModel {
    val activity = getActivity()


    val followNotifications = rememberSnapshotStateList<FollowNotificationValue>()
    // These holders start at null and false and use rememberSaveable, so they survive activity
    // recreation.
    val lastIndex = rememberSaveable { mutableStateOf<Long?>(null) }
    val haveNext = rememberSaveable { mutableStateOf(false) }
    val isLoading = rememberSaveable { mutableStateOf(false) }

    val application = getApplication()
    val repositoryProvider = getRepositoryProvider()
    val userInfo = getUserInfo()
    val scope = rememberCoroutineScope()

    // remember keeps one derived object across recompositions, and derivedStateOf re-reads the
    // language only when snapshot state it reads changes.
    val language = remember { derivedStateOf { activity.getLocale().language } }

    // A new instance is built on each recomposition, but each one wraps the same remembered state.
    val notificationViewModel = FollowNotificationViewModel(
        _notificationList = followNotifications,
        lastIndex = lastIndex,
        hasMore = haveNext,
        _language = language,
        _notificationConfig = isLoading,
        application = application,
        repoProvider = repositoryProvider,
        userDefault = userInfo,
        viewModelScope = scope
    )
    return notificationViewModel
}
