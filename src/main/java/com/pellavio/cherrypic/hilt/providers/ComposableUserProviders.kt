package com.pellavio.cherrypic.hilt.providers

import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService

// The singletons as the composables name them: each reads the entry point of its getter.
val userInfo: CherrypicUserInfo
    @Composable get() = getUserInfo()
val repositoryProvider: RepositoryProvider
    @Composable get() = getRepositoryProvider()
val googleBillingService: GoogleBillingService
    @Composable get() = getGoogleBillingService()
