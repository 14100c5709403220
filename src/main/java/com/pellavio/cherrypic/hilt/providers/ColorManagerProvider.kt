/*
 * Hilt entry point that hands out the concrete CherrypicColorManagerImpl from the singleton graph,
 * so the graph must be able to bind that exact type.
 */
package com.pellavio.cherrypic.hilt.providers

import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ColorManagerProvider {
    fun colorManager() : CherrypicColorManagerImpl
}
