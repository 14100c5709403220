/*
 * Composable accessor for PostObservable. The result is not remembered, so every recomposition
 * resolves the entry point again, and whether the same instance comes back depends on how that
 * binding is scoped.
 */
@file:JvmName("ObservableProviderKt")

package com.pellavio.cherrypic.hilt.providers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.sync.PostObservable
import dagger.hilt.android.EntryPointAccessors

@Composable
fun getPostObservable(): PostObservable {
    val context = LocalContext.current.applicationContext

    return EntryPointAccessors.fromApplication(context, ObservableProvider::class.java).postObservable()
}
