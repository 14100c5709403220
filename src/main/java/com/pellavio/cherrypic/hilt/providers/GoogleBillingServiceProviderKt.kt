/*
 * Composable accessor that resolves GoogleBillingServiceProvider from the application's Hilt
 * singleton component and reads its service property. It must be called during composition,
 * because it reads LocalContext.
 */
@file:JvmName("GoogleBillingServiceProviderKt")

package com.pellavio.cherrypic.hilt.providers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import dagger.hilt.android.EntryPointAccessors

@Composable
fun getGoogleBillingService(): GoogleBillingService {
    val context = LocalContext.current.applicationContext

    return EntryPointAccessors.fromApplication(context, GoogleBillingServiceProvider::class.java).service
}
