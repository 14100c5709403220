/*
 * Calls the supplied disconnection handler once when deleting a comment disconnects.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun deleteCommentDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
