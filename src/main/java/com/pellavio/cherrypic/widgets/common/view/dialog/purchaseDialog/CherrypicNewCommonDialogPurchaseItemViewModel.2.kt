package com.pellavio.cherrypic.widgets.common.view.dialog.purchaseDialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getPostObservable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

/**
 * Builds a new view model on every recomposition, since nothing is remembered except the scope.
 * rememberCoroutineScope ties launched work to this composition, cancelling it when the caller
 * leaves.
 */
@Composable
fun getPurchaseProductViewModel() = CherrypicNewCommonDialogPurchaseItemViewModel(
    amplitude = getAmplitude(),
    postObservable = getPostObservable(),
    application = getApplication(),
    userInfo = getUserInfo(),
    repositoryProvider = getRepositoryProvider(),
    scope = rememberCoroutineScope(),
)
