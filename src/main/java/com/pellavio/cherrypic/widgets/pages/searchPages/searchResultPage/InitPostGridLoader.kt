/*
 * Starts the first post-grid load in the caller's coroutine scope through the view model, passing
 * on both error callbacks and returning the view model's Job.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class InitPostGridLoader(
    private val viewModel: SearchResultViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (CoroutineScope) -> Job {
    override fun invoke(scope: CoroutineScope): Job {
        return viewModel.loadInitPostList(scope, onError, onDisconnected)
    }
}
