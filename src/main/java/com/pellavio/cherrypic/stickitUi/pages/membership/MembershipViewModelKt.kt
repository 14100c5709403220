/*
 * Builds a MembershipViewModel during composition from provider getters and a coroutine scope
 * bound to the calling composable. It must run inside a composable because rememberCoroutineScope
 * requires one.
 */
@file:JvmName("MembershipViewModelKt")

package com.pellavio.cherrypic.stickitUi.pages.membership

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.hilt.providers.getGoogleBillingService
import com.pellavio.cherrypic.hilt.providers.getMetaInfo
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

@Composable
fun getMembershipViewModel(
): MembershipViewModel {
    val userDefault = getUserInfo()
    val colorMgr = getColorManager()
    val billingService = getGoogleBillingService()
    val application = getApplication()
    val repoProvider = getRepositoryProvider()
    val metaInfo = getMetaInfo()
    // The scope is cancelled when this call leaves the composition, which ends work the view model
    // launched in it.
    val viewModelScope = rememberCoroutineScope()
    // Arguments are positional, so they follow the constructor's order rather than the order
    // fetched above; the call is not wrapped in remember, so each run of this function builds a
    // new instance.
    return MembershipViewModel(
        colorMgr,
        billingService,
        application,
        repoProvider,
        userDefault,
        viewModelScope,
        metaInfo,
    )
}
