/*
 * Entry point that exposes the SharedPreferences instance bound in the Hilt singleton graph.
 */
package com.pellavio.cherrypic.hilt.providers

import android.content.SharedPreferences
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SharedPreferenceProvider {
    fun sharedPrefs(): SharedPreferences
}
