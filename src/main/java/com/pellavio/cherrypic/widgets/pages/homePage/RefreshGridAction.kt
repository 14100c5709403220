/*
 * Starts the home post list's initial load in the scope fixed at construction, handing over the
 * error and disconnect callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshGridAction(
    private val scope: CoroutineScope,
    private val viewModel: NewHomeViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Unlike the follow actions, no login check comes first.
            viewModel.initLoadHomePostListFixed(onError, onDisconnected)
        }
    }
}
