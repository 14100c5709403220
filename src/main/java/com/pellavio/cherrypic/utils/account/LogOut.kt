/*
 * Tears down a signed-in session in one fixed sequence: the device token on the server, stored
 * flags, the billing connection, the theme, stored tokens and user info, shown notifications, and
 * finally the Amplitude user id.
 */
package com.pellavio.cherrypic.utils.account

import android.app.NotificationManager
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService

suspend fun logOutClear(
    accessToken: String,
    amplitude: Amplitude,
    notiManager: NotificationManager,
    userDefault: CherrypicUserInfo,
    billingService: GoogleBillingService,
    colorManager: CherrypicColorManager,
    repoProvider: RepositoryProvider
) {
    // The steps run one after another with no try/catch, so if any step throws, every later step
    // is skipped and the session is only partly cleared.
    repoProvider.alarmRepo().deleteDeviceToken(accessToken)
    repoProvider.accountRepo().saveFourteenCheck(false)
    billingService.closeService()
    colorManager.clearTheme()
    repoProvider.tokenRepo().logOut()
    userDefault.logOut()
    notiManager.cancelAll()
    amplitude.setUserId(null)
}
