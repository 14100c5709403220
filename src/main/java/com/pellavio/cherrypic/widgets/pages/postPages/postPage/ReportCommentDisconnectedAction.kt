/*
 * Hands a disconnected result from reporting a comment straight to the caller's callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun reportCommentDisconnectedAction(onDisconnected: () -> Unit){
    onDisconnected()
}
