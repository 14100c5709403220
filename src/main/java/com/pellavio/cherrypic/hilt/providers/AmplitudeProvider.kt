/*
 * Exposes the app-wide Amplitude analytics client to code that Hilt does not inject directly.
 */
package com.pellavio.cherrypic.hilt.providers

import com.amplitude.android.Amplitude
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AmplitudeProvider {
    fun amplitude(): Amplitude
}
