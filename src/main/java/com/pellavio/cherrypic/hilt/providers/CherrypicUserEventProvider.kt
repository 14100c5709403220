/*
 * Hilt entry point that hands out the concrete CherrypicUserEventImpl from the singleton graph, so
 * the graph must be able to bind that exact type.
 */
package com.pellavio.cherrypic.hilt.providers

import com.pellavio.cherrypic.repositories.sources.local.userEvent.CherrypicUserEventImpl
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CherrypicUserEventProvider {
    fun userEvent() : CherrypicUserEventImpl
}
