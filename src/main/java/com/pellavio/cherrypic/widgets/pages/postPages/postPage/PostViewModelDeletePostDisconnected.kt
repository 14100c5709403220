/*
 * Calls the supplied disconnection callback for post deletion and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun deletePostDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
