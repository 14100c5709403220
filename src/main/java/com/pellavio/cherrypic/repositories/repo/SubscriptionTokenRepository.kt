package com.pellavio.cherrypic.repositories.repo

import android.content.SharedPreferences
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.CherrypicSharedPreferencesEncryptedBase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Play subscription purchase tokens the server has already used, kept in the encrypted
 * preferences, so a used token is not offered again.
 */
@Singleton
class SubscriptionTokenRepository @Inject constructor(
    override val sharedPreferences: SharedPreferences
) : CherrypicSharedPreferencesEncryptedBase {

    fun getSavedSubscriptionToken(): List<String>? = getStringListValue("subscription_tokens")

    fun saveSubscriptionToken(token: String) {
        val saved = getSavedSubscriptionToken().orEmpty()
        if (token !in saved) putStringListValue("subscription_tokens", saved + token)
    }
}
