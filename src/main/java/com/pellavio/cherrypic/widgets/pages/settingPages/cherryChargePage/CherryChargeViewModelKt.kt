/*
 * Builds a CherryChargeViewModel inside composition from the project's provider helpers. It also
 * supplies a coroutine scope remembered by the composition and the current context, which is
 * treated as MainActivity.
 */
@file:JvmName("CherryChargeViewModelKt")

package com.pellavio.cherrypic.widgets.pages.settingPages.cherryChargePage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.hilt.providers.getGoogleBillingService
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

/**
 * Jobs launched on rememberCoroutineScope are cancelled when this call leaves composition, and the
 * cast throws ClassCastException when the context is not a MainActivity.
 */
@Composable
fun getCherryChargeViewModel() = CherryChargeViewModel(
    getGoogleBillingService(),
    getApplication(),
    getRepositoryProvider(),
    getUserInfo(),
    rememberCoroutineScope(),
    LocalContext.current as MainActivity
)
