/*
 * Hilt entry point that hands out the concrete CherrypicMetaInfoImpl from the singleton graph, so
 * the graph must be able to bind that exact type.
 */
package com.pellavio.cherrypic.hilt.providers

import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CherrypicMetaInfoProvider {
    fun metaInfo() : CherrypicMetaInfoImpl
}
