/*
 * Composable accessor for the color manager. It reads the composition's context, resolves
 * ColorManagerProvider from the application's singleton component, and returns the Impl typed as
 * the CherrypicColorManager interface, so callers never see the concrete class.
 */
@file:JvmName("ColorManagerProviderKt")

package com.pellavio.cherrypic.hilt.providers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import dagger.hilt.android.EntryPointAccessors

@Composable
fun getColorManager(): CherrypicColorManager {
    val context = LocalContext.current.applicationContext

    return EntryPointAccessors.fromApplication(context, ColorManagerProvider::class.java).colorManager()
}
