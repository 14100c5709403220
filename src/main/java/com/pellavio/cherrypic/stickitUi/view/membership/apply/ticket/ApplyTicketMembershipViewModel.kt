/*
 * Redeems the subscription ticket purchase token held by the Google billing service with the
 * server, then reloads purchased subscriptions and user info, consumes the purchase and clears the
 * token. It also offers a login check, a display name, read access to the token and logout. The
 * composable factory below builds the view model from injected providers and passes in a saveable
 * boolean flag. The flag is set while a redemption runs and is checked before another starts.
 * Network and billing work runs on the IO dispatcher, while the UI callbacks are switched to the
 * Main dispatcher.
 */
package com.pellavio.cherrypic.stickitUi.view.membership.apply.ticket

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.hilt.providers.getGoogleBillingService
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

class ApplyTicketMembershipViewModel(
    private val subscriptionNotFinished: MutableState<Boolean>,
    private val billingService: GoogleBillingService,
    private val colorManager: CherrypicColorManager,
    private val amplitude: Amplitude,
    override val userDefault: CherrypicUserInfo,
    override val repoProvider: RepositoryProvider,
    override val viewModelScope: CoroutineScope,
    override val application: Application
) : CherrypicViewModelBase {

    /**
     * Looked up once when the view model is built and reused by every redemption call.
     */
    private val subscriptionRepo = repoProvider.subscriptionRepo()

    /**
     * Counts as logged in only when the token repository reports a login and the user info has
     * finished loading.
     */
    fun isLogin(): Boolean {
        return repoProvider.tokenRepo().isLogin() && userDefault.isLoaded
    }

    fun getUserName(): String {
        val user = userDefault.user.value
        // A null user or a null user name both fall back to the localized unknown-user string.
        return user?.userName ?: appContext.getString(R.string.unknown_user_name)
    }

    private fun getAccessToken(): String? {
        return repoProvider.tokenRepo().getAccessToken()
    }

    /**
     * Returned as observable state, so composables that read it update when the billing service
     * sets or clears the token.
     */
    fun getSubscriptionTicketToken(): State<String?> {
        return billingService.subscriptionTicketPurchaseToken
    }

    fun applySubscriptionTicket(
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
    ): Job = CoroutineScope(Dispatchers.IO).launch {
        // While a redemption is already marked as running, the call does nothing and invokes no
        // callback.
        if (!subscriptionNotFinished.value) {
            if (isNetworkConnectedNow()) {
                subscriptionNotFinished.value = true
                val token = billingService.subscriptionTicketPurchaseToken.value
                if (token != null) {
                    // Requires a stored access token, because the non-null assertion throws
                    // otherwise.
                    val ticketResponse = subscriptionRepo.useCherrypicerTicket(getAccessToken()!!, token, "30subscription_1")

                    // On error, the message goes to the UI, the token is dropped and the flag is
                    // reset so a new attempt can start.
                    if (ticketResponse.isError()) {
                        withContext(Dispatchers.Main) {
                            onError(ticketResponse.message)
                        }
                        billingService.clearCherrypicerTicketPurchaseToken()
                        subscriptionNotFinished.value = false
                        return@launch
                    }

                    // On success the UI hears first, then subscriptions and user info reload
                    // before the purchase is consumed and the token is cleared.
                    if (ticketResponse.isSuccessFul()) {
                        withContext(Dispatchers.Main) {
                            onSuccess()
                        }
                        subscriptionRepo.loadPurchasedSubscriptions(getAccessToken()!!)
                        userDefault.loadUserInfo(getAccessToken()!!)
                        billingService.consume(token)
                        billingService.clearCherrypicerTicketPurchaseToken()
                        subscriptionNotFinished.value = false
                        return@launch
                    }
                }
                // Reached when no token is held or the response is neither an error nor a success;
                // the flag is reset with no callback.
                subscriptionNotFinished.value = false
            } else {
                // When offline, the flag is never set, so the user can retry once connected.
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
            }
        }
    }

    fun logOut(): Job = CoroutineScope(Dispatchers.IO).launch {
        // The notification manager is resolved here so that logOutClear can act on notifications
        // as part of logging out.
        val notificationManager = application.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        logOutClear(
            getAccessToken()!!,
            amplitude,
            notificationManager,
            userDefault,
            billingService,
            colorManager,
            repoProvider
        )
    }
}

/**
 * Builds a new view model on each call, but rememberSaveable keeps the same running flag across
 * recompositions and saved-state restores.
 */
@Composable
fun getApplyTicketMembershipViewModel() : ApplyTicketMembershipViewModel {
    return ApplyTicketMembershipViewModel(
        subscriptionNotFinished = rememberSaveable { mutableStateOf(false) },
        billingService = getGoogleBillingService(),
        colorManager = getColorManager(),
        amplitude = getAmplitude(),
        application = getApplication(),
        userDefault = getUserInfo(),
        repoProvider = getRepositoryProvider(),
        viewModelScope = rememberCoroutineScope()
    )
}
