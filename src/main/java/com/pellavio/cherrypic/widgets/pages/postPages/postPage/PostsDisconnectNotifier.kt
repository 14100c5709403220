/*
 * Runs the given disconnection callback with no arguments when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class PostsDisconnectNotifier(
    private val onDisconnected: () -> Unit,
) {
    operator fun invoke() = onDisconnected()
}
