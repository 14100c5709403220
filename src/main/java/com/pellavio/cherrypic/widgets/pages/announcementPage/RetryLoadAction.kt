/*
 * Parameterless callback that restarts the initial announcement load and, unlike
 * AnnouncementRefresh, checks no refresh flag first.
 */
package com.pellavio.cherrypic.widgets.pages.announcementPage

internal class RetryLoadAction(
    private val viewModel: AnnouncementViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.initLoadAnnouncements(onError, onDisconnected)
    }
}
