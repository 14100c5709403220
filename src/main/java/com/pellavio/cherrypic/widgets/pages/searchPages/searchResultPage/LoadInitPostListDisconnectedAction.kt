/*
 * Calls the supplied disconnection callback when invoked and does no other work.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal class LoadInitPostListDisconnectedAction(
    private val onDisconnected: () -> Unit
) {
    suspend operator fun invoke() {
        onDisconnected()
    }
}
