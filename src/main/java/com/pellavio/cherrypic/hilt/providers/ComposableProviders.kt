package com.pellavio.cherrypic.hilt.providers

import androidx.compose.runtime.Composable
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager

// The singletons as the composables name them: each reads the entry point of its getter.
val colorManager: CherrypicColorManager
    @Composable get() = getColorManager()
val amplitude: Amplitude
    @Composable get() = getAmplitude()
