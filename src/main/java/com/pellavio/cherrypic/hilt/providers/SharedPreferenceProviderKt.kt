/*
 * Composable accessor for that SharedPreferences instance, resolved through the application
 * context. It can only be called during composition, because it reads LocalContext.current.
 */
@file:JvmName("SharedPreferenceProviderKt")

package com.pellavio.cherrypic.hilt.providers

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.android.EntryPointAccessors

@Composable
fun getSharedPreference(): SharedPreferences {
    val context = LocalContext.current.applicationContext

    return EntryPointAccessors.fromApplication(context, SharedPreferenceProvider::class.java).sharedPrefs()
}
