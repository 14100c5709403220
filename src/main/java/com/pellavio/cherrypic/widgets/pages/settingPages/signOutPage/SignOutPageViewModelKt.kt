/*
 * Builds a SignOutPageViewModel during composition, taking its services from the provider helpers
 * and keeping the screen input in saved state. JvmName fixes the Java class name of this file's
 * top-level function.
 */
@file:JvmName("SignOutPageViewModelKt")

package com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.data.enumData.type.ETypeSignOutReason
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.hilt.providers.getGoogleBillingService
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.user.ProfileStatsValue
import com.pellavio.cherrypic.utils.compose.getApplication

/**
 * Profile stats and reason start null and the reason text starts empty, and rememberSaveable keeps
 * all three across recreation. rememberCoroutineScope cancels viewModelScope work when this call
 * leaves composition. Each recomposition builds a new view model over the same remembered state.
 */
@Composable
fun getSignOutPageViewModel(): SignOutPageViewModel =
    SignOutPageViewModel(
        _profileStats = rememberSaveable { mutableStateOf<ProfileStatsValue?>(null) },
        _reason = rememberSaveable { mutableStateOf<ETypeSignOutReason?>(null) },
        _reasonText = rememberSaveable { mutableStateOf("") },
        amplitude = getAmplitude(),
        billingService = getGoogleBillingService(),
        colorManager = getColorManager(),
        application = getApplication(),
        userDefault = getUserInfo(),
        repoProvider = getRepositoryProvider(),
        viewModelScope = rememberCoroutineScope(),
    )
