/*
 * Starts the first post load for one user and returns the view model's Job, so the caller can wait
 * on that load or cancel it.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import kotlinx.coroutines.Job

class InitLoadPostListProvider(private val viewModel: UserPageViewModel, private val userId: Long, private val onDisconnected: () -> Unit, private val onError: (String) -> Unit) : () -> Job {
    override fun invoke(): Job {
        return viewModel.initLoadPost(
            userId = userId,
            onDisconnected = onDisconnected,
            onError = onError
        )
    }
}
