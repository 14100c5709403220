/*
 * Registers and removes this device's token with the server, and keeps a copy in shared
 * preferences along with its language and a 30-day local expiry. A token is saved only after the
 * server accepts it. isDeviceTokenOutOfDate reads that saved copy to decide whether registration
 * must be repeated. Each network call returns ApiState, and failed responses go through
 * parseError.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import android.content.SharedPreferences
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.alarm.SetAdAgreementRequestModel
import com.pellavio.cherrypic.models.dto.repo.alarm.SetDeviceTokenRequestModel
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.CherrypicSharedPreferencesEncryptedBase
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecond
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

private const val pref_device_token = "device_token"
private const val pref_device_token_expires_at = "device_token_expire_date_"
private const val pref_device_token_language = "device_token_language_"

// 30 days in seconds
private const val deviceTokenExpiresIn = 2592000

@Singleton
class AlarmRepository @Inject constructor(
    override val sharedPreferences: SharedPreferences,
    private val api: CherrypicApi,
    @ApplicationContext private val appContext: Context
) : CherrypicSharedPreferencesEncryptedBase {

    suspend fun setAdAgreement(accessToken: String, adAgreement: Boolean): ApiState<Unit> {
        val response = api.setAdAgreement(accessToken, SetAdAgreementRequestModel(
            adAgreement = adAgreement
        ))

        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(Unit)
        }
    }

    suspend fun setDeviceToken(accessToken: String, deviceToken: String, language: String?): ApiState<Unit> {
        // The language falls back from the argument to the last stored language, then to "en". For
        // example, null with nothing stored sends "en".
        val lang = language ?: getLanguage() ?: "en"
        val response = api.setDeviceToken(accessToken, SetDeviceTokenRequestModel(token = deviceToken, language = lang))

        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            // Saved only after a successful response, so a failed call leaves the previous token
            // and expiry as they were.
            saveDeviceToken(deviceToken, lang)
            ApiState.Success(Unit)
        }
    }

    suspend fun deleteDeviceToken(accessToken: String): ApiState<Unit> {
        // With no stored token there is nothing to unregister, so it reports success without
        // sending a request.
        val deviceToken = getDeviceToken() ?: return ApiState.Success(Unit)
        // The local copy is cleared before the request, so it stays cleared even when the server
        // call fails.
        clearDeviceToken()
        val response = api.deleteDeviceToken(accessToken, deviceToken)

        return if (!response.isSuccessful) {
            parseError(response, appContext)
        } else {
            ApiState.Success(Unit)
        }
    }

    private fun saveDeviceToken(token: String, language: String) {
        // For example, a current time of 1,000,000 stores 3,592,000 as a string.
        val expiresAt = getCurrentEpochSecond() + deviceTokenExpiresIn

        putStringValue(pref_device_token, token)
        putStringValue(pref_device_token_expires_at, expiresAt.toString())
        putStringValue(pref_device_token_language, language)
    }

    fun isDeviceTokenOutOfDate(): Boolean {
        val deviceToken = getDeviceToken()
        val deviceTokenExpiresAt = getDeviceTokenExpiresAt()

        // Out of date when either value is missing or the expiry has been reached; an expiry equal
        // to now already counts.
        return deviceToken == null || deviceTokenExpiresAt == null || deviceTokenExpiresAt <= getCurrentEpochSecond()
    }

    private fun clearDeviceToken() {
        // Writes blank strings instead of removing the keys, and leaves the language in place for
        // the next setDeviceToken fallback.
        putStringValue(pref_device_token, "")
        putStringValue(pref_device_token_expires_at, "")
    }

    private fun getDeviceToken(): String? { return getStringValue(pref_device_token) }
    private fun getLanguage(): String? { return getStringValue(pref_device_token_language) }
    private fun getDeviceTokenExpiresAt(): Long? {
        val expiresAtString = getStringValue(pref_device_token_expires_at)

        // The empty string written by clearDeviceToken maps to null here, so
        // isDeviceTokenOutOfDate reports true.
        return if (expiresAtString.isNullOrEmpty()) {
            null
        } else {
            expiresAtString.toLong()
        }
    }
}
