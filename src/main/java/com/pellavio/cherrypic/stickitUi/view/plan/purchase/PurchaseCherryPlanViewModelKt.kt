/*
 * Builds a PurchaseCherryPlanViewModel inside composition from the context, providers and a
 * remembered coroutine scope.
 */
@file:JvmName("PurchaseCherryPlanViewModelKt")

package com.pellavio.cherrypic.stickitUi.view.plan.purchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

import com.pellavio.cherrypic.hilt.providers.getMetaInfo
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider

@Composable
fun getPurchaseCherryPlanViewModel(): PurchaseCherryPlanViewModel {
    // Purchases run in the rememberCoroutineScope scope, so leaving composition cancels them.
    return PurchaseCherryPlanViewModel(
        appContext = LocalContext.current.applicationContext,
        repoProvider = getRepositoryProvider(),
        viewModelScope = rememberCoroutineScope(),
        metaInfo = getMetaInfo(),
    )
}
