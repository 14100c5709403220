/*
 * Opens the app-private preference file named "data", calling CherrypicSecretKey.load on the given
 * context first, so that load has run before any caller receives the preferences.
 */
package com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder

import android.content.Context
import android.content.SharedPreferences
import com.pellavio.cherrypic.CherrypicSecretKey
import dagger.hilt.android.qualifiers.ApplicationContext

fun getCherrypicSharedPreference(
    @ApplicationContext appContext: Context
): SharedPreferences =
    appContext.also { CherrypicSecretKey.load(it) }.getSharedPreferences(
        "data",
        Context.MODE_PRIVATE
    )
