/*
 * Keeps the access token, refresh token and expiry as string entries through the base type's put
 * and get helpers on the injected SharedPreferences, and answers session checks from them. logOut
 * writes empty strings instead of removing keys, and every reader treats empty like absent, so
 * isLogin and isTokenAvailable turn false afterwards.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.SharedPreferences
import com.pellavio.cherrypic.models.vo.user.token.RefreshedTokenValue
import com.pellavio.cherrypic.models.vo.user.token.TokenValue
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.CherrypicSharedPreferencesEncryptedBase
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecond
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TokenRepository @Inject constructor(
    override val sharedPreferences: SharedPreferences
): CherrypicSharedPreferencesEncryptedBase {
    fun saveTokenValues(tokenValues: TokenValue) {
        putStringValue("access_token", tokenValues.accessToken)
        putStringValue("refresh_token", tokenValues.refreshToken)
        putStringValue("expires_at", tokenValues.expiresAt.toString())
    }

    /**
     * Leaves refresh_token untouched, so after a refresh the earlier refresh token stays and
     * isLogin remains true.
     */
    fun saveTokenValues(tokenValues: RefreshedTokenValue) {
        putStringValue("access_token", tokenValues.accessToken)
        putStringValue("expires_at", tokenValues.expiresAt.toString())
    }

    fun getAccessToken(): String? {
        return getStringValue("access_token")
    }

    fun getRefreshToken(): String? {
        return getStringValue("refresh_token")
    }

    fun getExpiresAt(): Long? {
        val expiresAt = getStringValue("expires_at")
        return if (expiresAt.isNullOrEmpty()) {
            null
        } else {
            expiresAt.toLong()
        }
    }

    suspend fun logOut() {
        putStringValues(
            mapOf(
                "access_token" to "",
                "refresh_token" to "",
                "expires_at" to ""
            )
        )
    }

    /**
     * Strict comparison in epoch seconds: expiry 1000 at current second 999 gives true, at 1000
     * false; a blank or missing expiry becomes 0 and so gives false.
     */
    fun isTokenAvailable(): Boolean {
        return (getExpiresAt() ?: 0) > getCurrentEpochSecond()
    }

    fun isLogin(): Boolean {
        return !getAccessToken().isNullOrEmpty() && !getRefreshToken().isNullOrEmpty()
    }
}
