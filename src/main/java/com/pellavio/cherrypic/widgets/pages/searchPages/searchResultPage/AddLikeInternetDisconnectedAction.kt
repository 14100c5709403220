/*
 * Calls the supplied disconnection callback when invoked and holds no state beyond that callback.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal class AddLikeInternetDisconnectedAction(
    private val onInternetDisconnected: () -> Unit
) {
    suspend operator fun invoke() {
        onInternetDisconnected()
    }
}
