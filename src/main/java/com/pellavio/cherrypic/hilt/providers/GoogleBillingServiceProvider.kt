/*
 * Entry point that exposes GoogleBillingService as an abstract property. Kotlin compiles the
 * property to a getService() getter, and Dagger treats that getter as a provision method.
 */
package com.pellavio.cherrypic.hilt.providers

import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface GoogleBillingServiceProvider {
    val service : GoogleBillingService
}
