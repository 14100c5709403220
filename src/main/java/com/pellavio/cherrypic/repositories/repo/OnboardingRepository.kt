/*
 * Keeps four one-time completion flags in SharedPreferences through the put/get string helpers of
 * CherrypicSharedPreferencesEncryptedBase. Each flag is written as the string "true" and read back
 * with toBoolean, so any stored value other than "true" (ignoring case) reads as false. The
 * setters only ever write true.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.SharedPreferences
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.CherrypicSharedPreferencesEncryptedBase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OnboardingRepository @Inject constructor(override val sharedPreferences: SharedPreferences) :
    CherrypicSharedPreferencesEncryptedBase {
    fun setOnboarding() {
        putStringValue("onboarding_completed", "true")
    }

    fun readOnboarding(): Boolean {
        return getStringValue("onboarding_completed").toBoolean()
    }

    fun setTutorial() {
        putStringValue("tutorial_completed", "true")
    }

    fun readTutorial(): Boolean {
        return getStringValue("tutorial_completed").toBoolean()
    }

    fun setPushProposal() {
        putStringValue("set_alarm_completed", "true")
    }

    /**
     * This pair uses the key set_alarm_completed, which differs from the method names.
     */
    fun getPushProposal(): Boolean {
        return getStringValue("set_alarm_completed").toBoolean()
    }

    fun setDeviceTokenSend() {
        putStringValue("device_token_send", "true")
    }

    fun getDeviceTokenSend(): Boolean {
        return getStringValue("device_token_send").toBoolean()
    }
}
