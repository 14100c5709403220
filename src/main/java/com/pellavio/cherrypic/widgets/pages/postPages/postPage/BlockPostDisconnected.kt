/*
 * Calls the supplied disconnection handler once when a post block loses connection.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun blockPostDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
