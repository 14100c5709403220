package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

/**
 * Each call constructs a fresh instance; only the coroutine scope is remembered, and work launched
 * in it is cancelled when this composable leaves the composition.
 */
@Composable
internal fun getSocketViewModel() = SocketViewModel(
    amplitude = getAmplitude(),
    application = getApplication(),
    repositoryProvider = getRepositoryProvider(),
    userInfo = getUserInfo(),
    coroutineScope = rememberCoroutineScope(),
)
