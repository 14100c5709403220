/*
 * Invokes the given disconnection callback when called and holds nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal class DeleteLikeInternetDisconnectedAction(private val onInternetDisconnected: () -> Unit) {
    suspend operator fun invoke() {
        onInternetDisconnected()
    }
}
