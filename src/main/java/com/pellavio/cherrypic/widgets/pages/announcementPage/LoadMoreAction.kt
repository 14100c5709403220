/*
 * Non-suspending function object that takes a coroutine scope and passes a load-more request, with
 * its error and disconnection callbacks, to the view model.
 */
package com.pellavio.cherrypic.widgets.pages.announcementPage

import kotlinx.coroutines.CoroutineScope

internal class LoadMoreAction(
    private val viewModel: AnnouncementViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        viewModel.loadMoreAnnouncements(onError, onDisconnected)
    }
}
