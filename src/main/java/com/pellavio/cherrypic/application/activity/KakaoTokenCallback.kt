/*
 * Handles a Kakao OAuth login result. Given a token, it fetches the Kakao user and then runs the
 * social login on the IO dispatcher with the email, user id and ID token. Failures are reported as
 * localized messages through onError.
 */
package com.pellavio.cherrypic.application.activity

import androidx.lifecycle.lifecycleScope
import com.pellavio.cherrypic.R
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class KakaoTokenCallback(
    private val onError: (String) -> Unit,
    private val activity: MainActivity,
    private val onSuccess: (Boolean) -> Unit,
) : (OAuthToken?, Throwable?) -> Unit {
    override fun invoke(token: OAuthToken?, error: Throwable?) {
        when {
            // An error takes priority over any token. The message is the localized prefix followed
            // by text built from the error message, or only the prefix when the message is null.
            error != null -> {
                onError(
                    activity.getString(R.string.message_kakao_login_error_prefix) +
                        (error.message?.split(*charArrayOf()) ?: ""),
                )
            }
            // When there is neither an error nor a token, neither callback runs.
            token == null -> return
            else ->
                UserApiClient.instance.me { user, userError ->
                    val idToken = token.idToken
                    val email = user?.kakaoAccount?.email

                    if (userError != null) {
                        onError(
                            activity.getString(R.string.message_kakao_login_error_prefix) +
                                (userError.message?.split(*charArrayOf()) ?: ""),
                        )
                        return@me
                    }

                    // Both values must be present. The email is read from user, so a non-null
                    // email also guarantees that user is non-null for the !! below.
                    if (idToken != null && email != null) {
                        val kakaoId = user!!.id.toString()
                        // Runs in the activity's lifecycleScope, so the login is cancelled if that
                        // scope ends.
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            activity.loginWithSocial(
                                email,
                                "",
                                kakaoId,
                                idToken,
                                "",
                                onSuccess,
                                onError,
                                activity.amplitude,
                            )
                        }
                    } else {
                        onError(activity.getString(R.string.message_kakao_login_error))
                    }
                }
        }
    }
}
