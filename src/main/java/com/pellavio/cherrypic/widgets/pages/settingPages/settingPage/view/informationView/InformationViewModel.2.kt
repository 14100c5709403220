/*
 * Builds an InformationViewModel from composable provider helpers plus a coroutine scope tied to
 * the composition.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.hilt.providers.getGoogleBillingService
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

/**
 * Must run during composition; the scope from rememberCoroutineScope is cancelled when this call
 * leaves it.
 */
@Composable
fun getInformationViewModel(): InformationViewModel{
    // Not remembered, so each recomposition constructs a new instance; only the scope persists.
    return InformationViewModel(
        amplitude = getAmplitude(),
        colorManager = getColorManager(),
        billingService = getGoogleBillingService(),
        application = getApplication(),
        userDefault = getUserInfo(),
        repoProvider = getRepositoryProvider(),
        viewModelScope = rememberCoroutineScope()
    )
}
