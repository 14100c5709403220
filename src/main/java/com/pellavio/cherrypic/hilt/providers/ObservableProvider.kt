/*
 * Entry point that gives non-injected code the PostObservable held in the Hilt singleton graph.
 */
package com.pellavio.cherrypic.hilt.providers

import com.pellavio.cherrypic.sync.PostObservable
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ObservableProvider {
    fun postObservable(): PostObservable
}
