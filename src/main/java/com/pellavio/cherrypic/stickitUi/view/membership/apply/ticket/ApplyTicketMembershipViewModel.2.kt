package com.pellavio.cherrypic.stickitUi.view.membership.apply.ticket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.hilt.providers.getGoogleBillingService
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

/**
 * Must be called from a composable, since it remembers state and a scope.
 */
@Composable
fun getApplyTicketMembershipViewModel() : ApplyTicketMembershipViewModel {
    // A new view model is built on every recomposition; only the saveable loading flag survives
    // recreation, while the coroutine scope is cancelled when this composable leaves the
    // composition.
    return ApplyTicketMembershipViewModel(
        loading = rememberSaveable { mutableStateOf(false) },
        googleBillingService = getGoogleBillingService(),
        colorManager = getColorManager(),
        amplitude = getAmplitude(),
        application = getApplication(),
        userInfo = getUserInfo(),
        repositoryProvider = getRepositoryProvider(),
        scope = rememberCoroutineScope()
    )
}
