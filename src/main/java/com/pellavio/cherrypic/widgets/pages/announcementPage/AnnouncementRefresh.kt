/*
 * Suspend function object that reloads announcements from the start only while the view model's
 * needRefresh flag is true, passing on both callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.announcementPage

import kotlinx.coroutines.CoroutineScope

internal class AnnouncementRefresh(
    private val viewModel: AnnouncementViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.needRefresh.value) {
            viewModel.initLoadAnnouncements(onError, onDisconnected)
        }
    }
}
