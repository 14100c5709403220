/*
 * Builds a StartMembershipViewModel during composition, pulling billing, Activity, application,
 * user info and repository from provider getters plus a composition-bound coroutine scope.
 */
@file:JvmName("StartMembershipViewModelKt")

package com.pellavio.cherrypic.stickitUi.pages.membership

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.pellavio.cherrypic.hilt.providers.getGoogleBillingService
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.getApplication

@Composable
fun getStartMembershipViewModel(
): StartMembershipViewModel {
    val billingService = getGoogleBillingService()
    // This Activity is the one later passed to every purchase call.
    val activity = getActivity()
    val application = getApplication()
    val userDefault = getUserInfo()
    val repoProvider = getRepositoryProvider()
    val viewModelScope = rememberCoroutineScope()
    // Arguments are positional and must match the constructor order; the result is not remembered,
    // so each run builds a new instance.
    return StartMembershipViewModel(
        billingService,
        activity,
        application,
        repoProvider,
        userDefault,
        viewModelScope,
    )
}
