/*
 * Runs the disconnection callback supplied for loading more entries.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

class LoadMoreDisconnected(
    private val onDisconnected: () -> Unit,
) {
    operator fun invoke() = onDisconnected()
}
