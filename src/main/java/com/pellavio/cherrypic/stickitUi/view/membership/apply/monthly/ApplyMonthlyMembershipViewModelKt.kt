/*
 * Builds an ApplyMonthlyMembershipViewModel during composition from the injected billing, color,
 * analytics, user and repository providers, plus state and a coroutine scope that Compose holds
 * for the caller.
 */
package com.pellavio.cherrypic.stickitUi.view.membership.apply.monthly

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.amplitude
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.hilt.providers.googleBillingService
import com.pellavio.cherrypic.hilt.providers.repositoryProvider
import com.pellavio.cherrypic.hilt.providers.userInfo
import com.pellavio.cherrypic.utils.compose.application

@Composable
fun getApplyMonthlyMembershipViewModel(): ApplyMonthlyMembershipViewModel {
    // Each recomposition constructs a new instance; only the saveable flag, which starts false,
    // and the scope, which is cancelled when this call leaves composition, carry over between
    // them.
    return ApplyMonthlyMembershipViewModel(
        subscriptionNotFinished = rememberSaveable { mutableStateOf(false) },
        billingService = googleBillingService,
        colorManager = colorManager,
        amplitude = amplitude,
        application = application,
        userDefault = userInfo,
        repoProvider = repositoryProvider,
        viewModelScope = rememberCoroutineScope()
    )
}
