/*
 * Hands a disconnected result from refreshing a parent comment straight to the caller's callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun refreshParentCommentDisconnectedAction(onDisconnected: () -> Unit) {
    onDisconnected()
}
