/*
 * Runs the given disconnection callback for comment-pin deletion and does nothing else.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun deleteCommentPinDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
