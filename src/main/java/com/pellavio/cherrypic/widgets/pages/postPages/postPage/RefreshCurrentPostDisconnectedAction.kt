/*
 * Hands a disconnected result from refreshing the current post straight to the caller's callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun refreshCurrentPostDisconnectedAction(onDisconnected: () -> Unit) {
    onDisconnected()
}
