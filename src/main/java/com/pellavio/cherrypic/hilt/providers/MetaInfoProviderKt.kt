/*
 * Composable accessor for meta info. It resolves CherrypicMetaInfoProvider through the application
 * context and returns the CherrypicMetaInfoImpl typed as CherrypicMetaInfo, which hides the
 * concrete class from callers.
 */
@file:JvmName("MetaInfoProviderKt")

package com.pellavio.cherrypic.hilt.providers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfo
import dagger.hilt.android.EntryPointAccessors

@Composable
fun getMetaInfo(): CherrypicMetaInfo {
    val context = LocalContext.current.applicationContext

    return EntryPointAccessors.fromApplication(context, CherrypicMetaInfoProvider::class.java).metaInfo()
}
