/*
 * Assembles the notification settings dialog's view model during composition. It gathers five
 * saveable switch states, the application, user info, the repository provider and a
 * composition-bound coroutine scope, then passes them to the constructor. The overall switch is
 * recomputed from the four category switches whenever any of them changes.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

@Composable
fun getNotificationPageNotificationSettingDialogViewModel(): NotificationPageNotificationSettingDialogViewModel {

    // Every switch starts off and survives configuration changes. The view model gets these same
    // MutableState objects, so its writes are what this effect observes.
    val allNotificationConfig = rememberSaveable { mutableStateOf(false) }
    val newsNotificationConfig = rememberSaveable { mutableStateOf(false) }
    val socialNotificationConfig = rememberSaveable { mutableStateOf(false) }
    val businessNotificationConfig = rememberSaveable { mutableStateOf(false) }
    val followNotificationConfig = rememberSaveable { mutableStateOf(false) }

    // The "all" switch is on only while every category switch is on
    LaunchedEffect(
        newsNotificationConfig.value,
        socialNotificationConfig.value,
        businessNotificationConfig.value,
        followNotificationConfig.value
    ) {
        // With news, social and business on and follow off, the result is false. Turning follow on
        // relaunches the effect and sets it to true.
        allNotificationConfig.value =
            newsNotificationConfig.value
                    && socialNotificationConfig.value
                    && businessNotificationConfig.value
                    && followNotificationConfig.value
    }

    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    // This scope is cancelled when the composable leaves composition, so coroutines launched on it
    // end with the dialog.
    val coroutineScope = rememberCoroutineScope()

    // A new instance is built on each recomposition. Only the remembered states it wraps carry
    // values across recompositions.
    return NotificationPageNotificationSettingDialogViewModel(
        allNotificationConfig,
        newsNotificationConfig,
        socialNotificationConfig,
        businessNotificationConfig,
        followNotificationConfig,
        application,
        repositoryProvider,
        userInfo,
        coroutineScope
    )
}
