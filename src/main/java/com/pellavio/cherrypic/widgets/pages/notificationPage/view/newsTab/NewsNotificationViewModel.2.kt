package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.notification.NewsNotificationValue
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.locale.getLocale
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

/**
 * Builds a new NewsNotificationViewModel on every recomposition, but the state it holds is kept
 * across recompositions.
 */
@Composable
fun getNewsNotificationViewModel() : NewsNotificationViewModel {
    val context = getActivity()

    val msgList = rememberSnapshotStateList<NewsNotificationValue>()
    // Saved with rememberSaveable, so after an activity is recreated this can come back non-null
    // while msgList, which is only remembered, starts empty again. A null value means nothing is
    // loading.
    val isLoading = rememberSaveable { mutableStateOf<Long?>(null) }
    val isInitLoading = rememberSaveable { mutableStateOf(false) }
    val isRefreshing = rememberSaveable { mutableStateOf(false) }

    val application = getApplication()
    val repositoryProvider = getRepositoryProvider()
    val userInfo = getUserInfo()

    val coroutineScope = rememberCoroutineScope()

    // remember keeps this derivedStateOf for as long as the composition lives, so the first
    // context it captured is kept even when a later recomposition gets a new activity.
    val language = remember { derivedStateOf { getLocale(context).language } }

    return NewsNotificationViewModel(
        msgList, isLoading, isInitLoading, language, isRefreshing, application, repositoryProvider, userInfo, coroutineScope,
    )
}
