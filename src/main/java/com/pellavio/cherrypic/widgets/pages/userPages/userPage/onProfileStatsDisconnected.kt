/*
 * Calls the provided disconnect callback once and leaves view model state as it was.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

suspend fun UserPageViewModel.onProfileStatsDisconnected(
    onDisconnected: () -> Unit
) {
    onDisconnected()
}
