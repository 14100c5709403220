/*
 * Composable accessor for user events. It resolves CherrypicUserEventProvider through the
 * application context and returns CherrypicUserEventImpl typed as the CherrypicUserEvent
 * interface.
 */
@file:JvmName("UserEventProviderKt")

package com.pellavio.cherrypic.hilt.providers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.repositories.sources.local.userEvent.CherrypicUserEvent
import dagger.hilt.android.EntryPointAccessors

@Composable
fun getUserEvent(): CherrypicUserEvent {
    val context = LocalContext.current.applicationContext

    return EntryPointAccessors.fromApplication(context, CherrypicUserEventProvider::class.java).userEvent()
}
