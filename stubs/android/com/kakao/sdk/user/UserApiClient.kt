// Stand-in for the Kakao SDK (com.kakao.sdk, not served by the registries the build uses;
// shared/deps.md "Not served" 3). A sign-in service, so a plain stand-in: Kakao sign-in is not
// available here, and every login or profile call answers with an error. Only the members the app
// calls.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.User

class UserApiClient private constructor() {
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        callback(null, notAvailable())

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        callback(null, notAvailable())

    fun me(callback: (user: User?, error: Throwable?) -> Unit) = callback(null, notAvailable())

    private fun notAvailable() = IllegalStateException("Kakao sign-in is not available")

    companion object {
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
