/*
 * Calls the supplied disconnection handler once when cancelling a comment like.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun cancelLikeCommentDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
