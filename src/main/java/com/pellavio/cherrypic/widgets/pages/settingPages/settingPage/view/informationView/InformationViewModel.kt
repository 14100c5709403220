/*
 * Holds the objects needed to sign the user out and exposes one action that does it. logOut reads
 * the access token, then passes it with the Amplitude client, billing service, color manager, user
 * info and repositories to logOutClear on an IO dispatcher. It then runs the caller's callback on
 * the main thread.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

import android.app.Application
import android.app.NotificationManager
import android.content.Context

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.utils.account.logOutClear

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InformationViewModel(
    private val amplitude: Amplitude,
    private val colorManager: CherrypicColorManager,
    private val billingService: GoogleBillingService,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo, override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase {

    /**
     * Reads the token from the token repository so the logout cleanup can be given it.
     */
    private fun getAccessToken(): String {
        return repoProvider.tokenRepo().getAccessToken()!!
    }

    /**
     * Launches in a new IO scope rather than viewModelScope and returns the Job so callers can
     * wait on or cancel it.
     */
    fun logOut(onSuccess: () -> Unit): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            val accessToken = getAccessToken()
            // The notification manager is looked up from the application context at call time and
            // passed along with the injected objects.
            logOutClear(
                accessToken = accessToken,
                amplitude = amplitude,
                notiManager = application.applicationContext.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager,
                userDefault = userDefault,
                billingService = billingService,
                colorManager = colorManager,
                repoProvider = repoProvider
            )
            // Switching to Main lets onSuccess touch UI state, and it runs only after logOutClear
            // returns normally.
            withContext(Dispatchers.Main) { onSuccess() }
        }
    }
}
