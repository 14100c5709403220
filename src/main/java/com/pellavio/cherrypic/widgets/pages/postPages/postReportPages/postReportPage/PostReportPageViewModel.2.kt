package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

/**
 * Builds a new view model on every recomposition; only the coroutine scope is remembered across
 * recompositions.
 */
@Composable
fun getPostReportPageViewModel(postId: Long): PostReportPageViewModel {
    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    // rememberCoroutineScope ties the scope to this composition, so launched work is cancelled
    // when the page leaves composition.
    val coroutineScope = rememberCoroutineScope()

    return PostReportPageViewModel(
        postId,
        application,
        repositoryProvider,
        userInfo,
        coroutineScope
    )
}
