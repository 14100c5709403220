/*
 * Calls the supplied disconnection handler once when pinning a comment fails.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun createCommentPinDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
