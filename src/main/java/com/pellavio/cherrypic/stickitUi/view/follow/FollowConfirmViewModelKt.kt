/*
 * Builds a FollowConfirmViewModel from the application context and a scope tied to this
 * composable's place in composition.
 */
package com.pellavio.cherrypic.stickitUi.view.follow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

@Composable
fun getFollowConfirmViewModel(): FollowConfirmViewModel {
    val context = LocalContext.current.applicationContext
    val coroutineScope = rememberCoroutineScope()
    // The result is not remembered, so each recomposition yields a new instance.
    return FollowConfirmViewModel(
        appContext = context,
        viewModelScope = coroutineScope,
    )
}
