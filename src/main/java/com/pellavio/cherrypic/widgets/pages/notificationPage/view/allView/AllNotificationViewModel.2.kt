package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.notification.NotificationValueBase
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.locale.getLocale
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

/**
 * A new AllNotificationViewModel is built on every recomposition, so all lasting state must live
 * in the remembered holders passed in, not in the view model itself.
 */
@Composable
fun getAllNotificationViewModel(): AllNotificationViewModel {

    val activity = getActivity()
    val amplitude = getAmplitude()
    val notificationList = rememberSnapshotStateList<NotificationValueBase>()
    // rememberSaveable keeps these values across configuration changes, unlike the list remembered
    // below; the cursor starts as null.
    val lastDateState = rememberSaveable { mutableStateOf<Long?>(null) }
    val hasNoMoreDataState = rememberSaveable { mutableStateOf(false) }
    val firebaseSetting = rememberSaveable { mutableStateOf(false) }
    val application = getApplication()
    val userInfo = getUserInfo()
    val provider = getRepositoryProvider()
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one derivedStateOf per composition, and it recomputes only when snapshot
    // state read inside getLocale changes, not on every recomposition.
    val lang = remember { derivedStateOf { getLocale(activity).language } }

    return AllNotificationViewModel(
        _notificationList = notificationList,
        lastIndex = lastDateState,
        hasMore = hasNoMoreDataState,
        _notificationConfig = firebaseSetting,
        _amplitude = amplitude,
        _language = lang,
        application = application,
        repoProvider = provider,
        userDefault = userInfo,
        viewModelScope = coroutineScope
    )
}
