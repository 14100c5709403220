/*
 * Offers two ways to reach RepositoryProvider: one inside composition through LocalContext, and
 * one from any Context the caller passes in.
 */
@file:JvmName("RepositoryProviderKt")

package com.pellavio.cherrypic.hilt.providers

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.android.EntryPointAccessors

@Composable
fun getRepositoryProvider(): RepositoryProvider {
    val appContext = LocalContext.current.applicationContext
    return EntryPointAccessors.fromApplication(appContext, RepositoryProvider::class.java)
}

/**
 * A non-composable twin for code that runs outside composition. fromApplication moves to the
 * context's application context itself, so any Context from the Hilt application works here.
 */
fun getRepoProvider(appContext: Context) = EntryPointAccessors.fromApplication(appContext, RepositoryProvider::class.java)
