/*
 * Runs the supplied disconnect callback once and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

private suspend fun loadGuestBooksDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
