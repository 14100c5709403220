/*
 * Keeps five on/off notification settings in sync with the server. The settings live in
 * MutableState objects handed in from outside, and the getters expose them to readers as read-only
 * State. Each setter and the initial load run on the IO dispatcher and follow the same path. First
 * a connectivity check, then a repository call with the current access token, then a write to
 * state only when the result is ApiState.Success. Failures and disconnection are reported through
 * caller-supplied callbacks on the Main dispatcher.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import android.app.Application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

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

/**
 * The state holders and the coroutine scope come from the caller, so whoever builds this object
 * owns the values and the lifetime of every launched job.
 */
class NotificationPageNotificationSettingDialogViewModel(
    private val _allNotificationConfig: MutableState<Boolean>,
    private val _newsNotificationConfig: MutableState<Boolean>,
    private val _socialNotificationConfig: MutableState<Boolean>,
    private val _businessNotificationConfig: MutableState<Boolean>,
    private val _followNotificationConfig: MutableState<Boolean>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase {
    private val notificationRepo: NotificationRepository = repoProvider.notificationRepo()
    /**
     * The token is read again on every request, so each call uses whatever token the token
     * repository holds at that moment.
     */
    private fun getAccessToken() = repoProvider.tokenRepo().getAccessToken()!!

    /**
     * These casts only narrow the type. They return the same objects, so every write made by the
     * methods below is visible through them.
     */
    val allNotificationConfig get() = _allNotificationConfig as State<Boolean>
    val newsNotificationConfig get() = _newsNotificationConfig as State<Boolean>
    val socialNotificationConfig get() = _socialNotificationConfig as State<Boolean>
    val businessNotificationConfig get() = _businessNotificationConfig as State<Boolean>
    val followNotificationConfig get() = _followNotificationConfig as State<Boolean>

    fun setSocialNotificationConfig(
        setting: Boolean,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // When offline, the job returns before any request and leaves every value unchanged. Only
        // onDisconnected runs, and onError is never called.
        if (isNetworkConnectedNow().not()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val state = notificationRepo.setSocialNotificationConfig(getAccessToken(), setting)

        // The value changes only after the server accepts it. For example, if the setting is true
        // and setting false fails, it stays true and onError receives the failure message.
        if (state is ApiState.Success) _socialNotificationConfig.value = setting
        else withContext(Dispatchers.Main) { onError(state.message) }
    }

    fun setNewsNotificationConfig(
        setting: Boolean,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val state = notificationRepo.setNewsNotificationConfig(getAccessToken(), setting)

        if (state is ApiState.Success) _newsNotificationConfig.value = setting
        else withContext(Dispatchers.Main) { onError(state.message) }
    }

    fun setBusinessNotificationConfig(
        setting: Boolean,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val state = notificationRepo.setBusinessNotificationConfig(getAccessToken(), setting)

        if (state is ApiState.Success) _businessNotificationConfig.value = setting
        else withContext(Dispatchers.Main) { onError(state.message) }
    }

    // Switching all notifications also switches every single category
    fun setAllNotificationConfig(
        setting: Boolean,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val state = notificationRepo.setAllNotificationConfig(getAccessToken(), setting)

        // On success, the master value and all four category values take the same setting. For
        // example, false turns off news, social, business and follow together.
        if (state is ApiState.Success) {
            _allNotificationConfig.value = setting
            _businessNotificationConfig.value = setting
            _socialNotificationConfig.value = setting
            _newsNotificationConfig.value = setting
            _followNotificationConfig.value = setting

        } else withContext(Dispatchers.Main) { onError(state.message) }
    }

    fun setFollowNotificationConfig(
        setting: Boolean,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val state = notificationRepo.setFollowNotificationConfig(getAccessToken(), setting)

        if (state is ApiState.Success) _followNotificationConfig.value = setting
        else withContext(Dispatchers.Main) { onError(state.message) }
    }

    /**
     * Overwrites all five values with the server's stored configuration. Call it before the
     * toggles so the dialog starts from the server state.
     */
    fun initLoadNotificationConfigs(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (isNetworkConnectedNow().not()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val state = notificationRepo.getNotificationConfigs(getAccessToken())

        // A Success whose data is null leaves every value unchanged and calls neither callback.
        if (state is ApiState.Success) state.data?.let {
            _allNotificationConfig.value = it.allAlarm
            _newsNotificationConfig.value = it.newsAlarm
            _socialNotificationConfig.value = it.socialAlarm
            _businessNotificationConfig.value = it.businessAlarm
            _followNotificationConfig.value = it.followAlarm
        }

        else withContext(Dispatchers.Main) { onError(state.message) }
    }


}
