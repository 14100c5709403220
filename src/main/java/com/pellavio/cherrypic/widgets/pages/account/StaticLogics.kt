/*
 * Logs a user in with email and password, then prepares the session with the returned tokens.
 * loginStatic checks the inputs and calls the account repository. On failure it reports the
 * message on the main thread. On success it passes the tokens to afterLogin, then calls onSuccess
 * and sends an analytics identify on the main thread. afterLogin stores the tokens, registers the
 * push device token, and loads account data with the access token.
 */
package com.pellavio.cherrypic.widgets.pages.account

import android.util.Log

import com.amplitude.android.events.Identify
import com.amplitude.core.Amplitude
import com.pellavio.cherrypic.data.test.test.RUNTIME_MODE_IS_RELEASE
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.user.token.TokenValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun loginStatic(
    repoProvider: RepositoryProvider,
    userDefault: CherrypicUserInfo,
    billingService: GoogleBillingService,
    validateEmail: () -> Boolean,
    validatePassword: () -> Boolean,
    email: String,
    password: String,
    onSuccess: () -> Unit,
    onError: (String) -> Unit,
    language: String,
    amplitude: Amplitude
) {
    // The password check is skipped once the email check fails, and neither callback is called.
    if (!validateEmail() || !validatePassword()) return

    val data = repoProvider.accountRepo().login(email, password)

    if (data.isNotSuccessFul()) {
        withContext(Dispatchers.Main) {
            onError(data.message)
        }
        return
    }

    // A successful result is assumed to carry token values.
    val tokenValues = data.data!!
    afterLogin(
        tokenValues,
        repoProvider,
        userDefault,
        billingService,
        language
    )

    // onSuccess is reached only after afterLogin has returned.
    withContext(Dispatchers.Main) {
        onSuccess()

        val identify = Identify()
        identify.set("prod", RUNTIME_MODE_IS_RELEASE)

        amplitude.identify(identify)
    }
}

suspend fun afterLogin(
    tokenValues: TokenValue,
    repoProvider: RepositoryProvider,
    userDefault: CherrypicUserInfo,
    billingService: GoogleBillingService,
    language: String
) {
    repoProvider.tokenRepo().saveTokenValues(tokenValues)

    // The listener runs whenever the token request completes, which may be after afterLogin has
    // returned.
    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
        if (!task.isSuccessful) {
            Log.w("FCM Log", "getInstanceId faild", task.exception)
            return@addOnCompleteListener
        }

        val deviceToken = task.result
        // The scope is not tied to the caller. Within it, the old device registration is deleted
        // before the new one is set.
        CoroutineScope(Dispatchers.IO).launch {
            repoProvider.alarmRepo().deleteDeviceToken(tokenValues.accessToken)
            repoProvider.alarmRepo().setDeviceToken(tokenValues.accessToken, deviceToken, language)
        }
    }

    repoProvider.subscriptionRepo().loadPurchasedSubscriptions(tokenValues.accessToken)
    userDefault.loadUserInfo(tokenValues.accessToken)
    userDefault.initFollowingTags(tokenValues.accessToken)
    userDefault.loadCherryBalance(tokenValues.accessToken)
    userDefault.loadBlockedUserIds(tokenValues.accessToken)
    userDefault.loadBlockedPostIds(tokenValues.accessToken)
    billingService.startConnection()
}
