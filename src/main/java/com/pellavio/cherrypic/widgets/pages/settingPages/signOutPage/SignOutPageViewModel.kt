/*
 * Backs the sign-out screen: it holds the chosen reason and optional free text in Compose state,
 * exposes profile figures taken from stored user info and loaded stats, and runs the sign-out
 * request. signOut checks connectivity, sends both tokens with the reason to the account
 * repository, then waits for logOut to clear local session data before calling onSuccess. Work
 * runs on the IO dispatcher, and callbacks are switched to Main. setReason must be called before
 * signOut, because the reason is force-unwrapped there.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage

import android.app.Application
import android.app.NotificationManager
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeSignOutReason
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.models.vo.user.ProfileStatsValue
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.utils.account.logOutClear
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.date.getDatePassedFrom
import com.pellavio.cherrypic.utils.date.getServerEnglandDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The MutableState holders are injected rather than created here, and the public State properties
 * hand out the same objects typed read-only.
 */
class SignOutPageViewModel(
    private val _reason: MutableState<ETypeSignOutReason?>,
    private val _reasonText: MutableState<String>,
    private val amplitude: Amplitude,
    private val billingService: GoogleBillingService,
    private val colorManager: CherrypicColorManager,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
    private val _profileStats: MutableState<ProfileStatsValue?>,
) : CherrypicViewModelBase, SignOutPageViewModelBase  {
    private val accountRepo = repoProvider.accountRepo()
    private val tokenRepo = repoProvider.tokenRepo()
    private val userRepo = repoProvider.userRepo()

    /**
     * The token is read from the token repository on every access, and callers force-unwrap it, so
     * a missing token throws inside the coroutine.
     */
    private val accessToken get() = tokenRepo.getAccessToken()

    override val reason: State<ETypeSignOutReason?>
        get() = _reason

    override val reasonText: State<String>
        get() = _reasonText

    /**
     * This is 0 until loadProfileStats has stored stats, and it stays 0 if loading failed.
     */
    override val postCount: Long
        get() = _profileStats.value?.postCount ?: 0L

    override val cherryBalance = userDefault.cherryBalance

    override val userName: String
        get() {
            // The stored user is cast to MyUserValue?, and a null user falls back to the
            // unknown-user string.
            val userValue = userDefault.user.value as MyUserValue?
            return userValue?.userName ?: appContext.getString(R.string.unknown_user_name)
        }

    override val dateCount: Int
        get() {
            val userValue = userDefault.user.value as MyUserValue?
            return if (userValue?.createdAtOriginal == null) {
                -1
            } else {
                getDatePassedFrom(getServerEnglandDate( userValue.createdAtOriginal ))
            }
        }

    fun setReason(reason: ETypeSignOutReason) {
        _reason.value = reason
    }

    fun setReasonText(reasonText: String) {
        _reasonText.value = reasonText
    }

    /**
     * On success the stats go straight into _profileStats, so postCount reflects them. On failure
     * only onError runs, with the repository message.
     */
    fun loadProfileStats(userId: Long, onDisconnected: () -> Unit, onError: (String) -> Unit) = viewModelScope.launch (Dispatchers.IO){
        // ✅ 네트워크가 끊겼는지 검사
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        // 프로필 통계를 가져온다.
        val profileStatsState = userRepo.getProfileStats(accessToken!!, userId)
        // 실패하면 종료 한다.
        if (profileStatsState.isNotSuccessFul) withContext(Dispatchers.Main) { onError(profileStatsState.message) } else _profileStats.value = profileStatsState.data
        // 맞으면 넣어준다.
    }

    fun signOut(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        // ✅ 네트워크가 끊겼는지 검사
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        // 빈 값이면 null 보내기
        val finalText = _reasonText.value.ifEmpty { null }

        val accessToken = accessToken!!
        val refreshToken = tokenRepo.getRefreshToken()!!

        // _reason.value!! throws if setReason was never called, and then none of the callbacks
        // run.
        val signOutState = accountRepo.signOut(accessToken, refreshToken, _reason.value!!, finalText)

        // This checks isError, not isNotSuccessFul as loadProfileStats does, so any other state
        // goes on to the local logout.
        if (signOutState.isError) {
            withContext(Dispatchers.Main) { onError(signOutState.message) }
            return@launch
        }

        //로그아웃 하기
        val logoutJob = logOut()
        // Joining makes onSuccess fire only after logOutClear has finished.
        logoutJob.join()

        withContext(Dispatchers.Main) { onSuccess() }
    }

    /**
     * This launches in a new standalone scope, not viewModelScope, so cancelling the view model
     * scope or the calling coroutine does not cancel the clearing. The Job is returned so signOut
     * can wait on it.
     */
    fun logOut() = CoroutineScope(Dispatchers.IO).launch {
        val accessToken = accessToken!!
        // The notification manager is handed to logOutClear along with the analytics, user info,
        // billing, color and repository dependencies.
        val notificationManager = application.applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        logOutClear(
            accessToken, amplitude, notificationManager, userDefault, billingService, colorManager, repoProvider
        )
    }
}
