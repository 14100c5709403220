/*
 * Lets composables pull the Amplitude client from the application's Hilt singleton component.
 * JvmName makes Java callers see AmplitudeProviderKt rather than AmplitudeProviderKtKt.
 */
@file:JvmName("AmplitudeProviderKt")

package com.pellavio.cherrypic.hilt.providers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.amplitude.android.Amplitude
import dagger.hilt.android.EntryPointAccessors

@Composable
fun getAmplitude(): Amplitude {
    val context = LocalContext.current.applicationContext

    return EntryPointAccessors.fromApplication(context, AmplitudeProvider::class.java).amplitude()
}
