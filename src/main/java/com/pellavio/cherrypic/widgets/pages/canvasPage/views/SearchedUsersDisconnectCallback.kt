/*
 * Suspending wrapper that runs the stored onDisconnected callback each time it is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

internal class SearchedUsersDisconnectCallback(
    private val onDisconnected: () -> Unit,
) {

    suspend operator fun invoke() {
        onDisconnected()
    }
}
