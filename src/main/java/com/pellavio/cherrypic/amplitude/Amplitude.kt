package com.pellavio.cherrypic.amplitude

import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration

/**
 * The app's Amplitude client. The product's key is not in the sources, so a placeholder key stands
 * in (as for the Kakao key) and the client is opted out: events are accepted and never sent.
 */
fun getAmplitude(context: Context): Amplitude = Amplitude(
    Configuration(
        apiKey = "YOUR_AMPLITUDE_API_KEY",
        context = context.applicationContext,
        optOut = true,
    )
)
