/*
 * Builds a SocialNotificationViewModel from inside composition. It gathers remembered state
 * holders, app-level providers and a scope tied to the composition. Saveable values survive
 * recreation, so callers see the same state after a configuration change.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.notification.SocialNotificationValue
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.locale.getLocale
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getSocialNotificationViewModel(): SocialNotificationViewModel {
    val activity = getActivity()
    val notificationState = rememberSnapshotStateList<SocialNotificationValue>()
    // Starts as null, and the saveable wrapper keeps the Long value across activity recreation.
    val lastRefreshedAt = rememberSaveable { mutableStateOf<Long?>(null) }
    val refreshing = rememberSaveable { mutableStateOf(false) }
    val isLoading = rememberSaveable { mutableStateOf(false) }
    val application = getApplication()
    val repositoryProvider = getRepositoryProvider()
    val userInfo = getUserInfo()
    // Coroutines launched here are cancelled when this call leaves composition.
    val scope = rememberCoroutineScope()

    // The outer remember keeps one derived state object, which recomputes only when snapshot state
    // read inside it changes.
    val language = remember { derivedStateOf { activity.getLocale().language } }

    // A fresh object is built on each recomposition, but it wraps the same remembered holders. The
    // holders are passed positionally: lastRefreshedAt becomes lastIndex, refreshing becomes
    // hasMore, and isLoading becomes _notificationConfig.
    return SocialNotificationViewModel(
        _notificationList = notificationState,
        lastIndex = lastRefreshedAt,
        hasMore = refreshing,
        _language = language,
        _notificationConfig = isLoading,
        application = application,
        repoProvider = repositoryProvider,
        userDefault = userInfo,
        viewModelScope = scope,
    )
}
