/*
 * Runs the monthly membership purchase flow. It takes the pending purchase token from the billing
 * service and, when the token is not already recorded locally, asks the server whether it is
 * unused. It then submits the purchase and, on success, records the token and reloads the
 * purchased subscriptions and the user info. The shared subscriptionNotFinished flag stops a
 * second apply from starting while one is in progress, and every callback is switched to the main
 * dispatcher except handleUnusedToken. Logout clears the account state through logOutClear.
 */
package com.pellavio.cherrypic.stickitUi.view.membership.apply.monthly

import android.app.Application
import android.app.NotificationManager
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository
import com.pellavio.cherrypic.repositories.repo.SubscriptionTokenRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.utils.account.logOutClear
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isSuccessFul

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApplyMonthlyMembershipViewModel(
    private val subscriptionNotFinished: MutableState<Boolean>,
    private val billingService: GoogleBillingService,
    private val colorManager: CherrypicColorManager,
    private val amplitude: Amplitude,
    override val userDefault: CherrypicUserInfo,
    override val repoProvider: RepositoryProvider,
    override val viewModelScope: CoroutineScope,
    override val application: Application
) : CherrypicViewModelBase {
    private val subscriptionRepo: SubscriptionRepository = repoProvider.subscriptionRepo()
    private val subscriptionTokenRepo: SubscriptionTokenRepository = repoProvider.subscriptionTokenRepo()
    /**
     * This is the billing service's own state object, so the UI sees the token change when either
     * method clears it.
     */
    val subscriptionToken: State<String?> = billingService.subscriptionPurchaseToken

    fun isLogin(): Boolean {
        // Both must hold: a stored login token alone is not enough until the user info has loaded.
        return repoProvider.tokenRepo().isLogin() && userDefault.isLoaded()
    }

    fun getUserName(): String {
        // This falls back to a localized placeholder when either the user or its name is null.
        return userDefault.user.value?.userName ?: appContext.getString(R.string.unknown_user_name)
    }

    private fun getAccessToken(): String? {
        return repoProvider.tokenRepo().getAccessToken()
    }

    suspend fun checkUnusedSubscriptionPackageToken(
        onError: (String?) -> Unit,
        onDisconnected: () -> Unit,
        handleUnusedToken: () -> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val token = billingService.subscriptionPurchaseToken.value
            val cherrypicer = userDefault.cherrypicerState.value
            // The check is skipped when the user already has a subscription value or when no
            // purchase token is pending.
            if(cherrypicer?.subscriptionValue != null || token == null) {
                return@launch
            }
            val savedToken = subscriptionTokenRepo.getSavedSubscriptionToken()
            // The saved value is a single string searched with contains, so a token counts as
            // recorded when it appears anywhere in it. A null or empty value always leads to the
            // server check.
            if (savedToken.isNullOrEmpty() || !savedToken.contains(token)) {
                // 서버에서 유효성 체크를 해야함
                if (!isNetworkConnectedNow()) {
                    withContext(Dispatchers.Main) { onDisconnected() }
                } else {
                    // The server's answer decides the path. True hands off to handleUnusedToken on
                    // the IO dispatcher. False records the token and clears it, so later calls
                    // return early at the null-token check. Null data with a success status does
                    // nothing.
                    val check = subscriptionRepo.checkSubscriptionTokenUnused(token)
                    if (check.isError) {
                        withContext(Dispatchers.Main) {
                            onError(check.message)
                            billingService.clearSubscriptionPackagePurchaseToken()
                        }
                    } else if (check.isSuccessFul) {
                        if (check.data == true) {
                            handleUnusedToken()
                        } else if (check.data == false) {
                            subscriptionTokenRepo.saveSubscriptionToken(token)
                            billingService.clearSubscriptionPackagePurchaseToken()
                        }
                    }
                }
            }
        }
    }

    fun applySubscription(
        onSuccess: () -> Unit,
        onError: (String?) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        // This launches in a new scope on IO rather than viewModelScope, so cancelling
        // viewModelScope does not stop it.
        return CoroutineScope(Dispatchers.IO).launch {
            // This is a reentry guard. When offline it only reports the disconnection and leaves
            // the flag untouched.
            if(!subscriptionNotFinished.value) {
                if(!isNetworkConnectedNow()) {
                    withContext(Dispatchers.Main) { onDisconnected() }
                }
                else {
                    // The flag is set before the token is read, so the early return below has to
                    // reset it.
                    subscriptionNotFinished.value = true
                    val purchaseToken = billingService.subscriptionPurchaseToken.value ?: run {
                        subscriptionNotFinished.value = false
                        return@launch
                    }
                    // This needs a stored access token, because the non-null assertion throws when
                    // there is none.
                    val result = subscriptionRepo.purchaseSubscriptionPackage(
                        getAccessToken()!!, purchaseToken
                    )
                    if(result.isError) {
                        withContext(Dispatchers.Main) { onError(result.message) }
                        subscriptionNotFinished.value = false
                        return@launch
                    }
                    else if(!result.isSuccessFul) {
                        subscriptionNotFinished.value = false
                        return@launch
                    }
                    else {
                        // onSuccess fires before the token is saved and the data is reloaded. The
                        // flag stays true until the reloads finish, so taps in between are
                        // ignored.
                        withContext(Dispatchers.Main) { onSuccess() }
                        subscriptionTokenRepo.saveSubscriptionToken(purchaseToken)
                        subscriptionRepo.loadPurchasedSubscriptions(getAccessToken()!!)
                        userDefault.loadUserInfo(getAccessToken()!!)
                        subscriptionNotFinished.value = false
                    }
                }
            }
        }
    }

    fun logOut(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // This needs a stored access token; the notification manager is passed so logOutClear
            // can work on notifications.
            val accessToken = getAccessToken()!!
            val notificationManager =
                application.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            logOutClear(
                accessToken,
                amplitude,
                notificationManager,
                userDefault,
                billingService,
                colorManager,
                repoProvider
            )
        }
    }
}
