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

/**
 * Builds the view model from state held in this composition; list, selection, loading and
 * refreshing survive only as far as each remember or rememberSaveable allows.
 */
@Composable
fun getBusinessNotificationViewModel(): BusinessNotificationViewModel {
    val activity = getActivity()

    val notificationList = rememberSnapshotStateList<BusinessNotificationValue>()
    val selectedId = rememberSaveable { mutableStateOf<Long?>(null) }
    val isLoading = rememberSaveable { mutableStateOf(false) }
    // Derived from the activity's locale once per composition lifetime; changing locale without
    // recreating the activity is not observed unless getLocale reads state.
    val language = remember { derivedStateOf { getLocale(activity).language } }
    val isRefreshing = rememberSaveable { mutableStateOf(false) }
    val application = getApplication()
    val repositoryProvider = getRepositoryProvider()
    val userInfo = getUserInfo()
    // Work launched in this scope is cancelled when this composable leaves composition.
    val coroutineScope = rememberCoroutineScope()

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
