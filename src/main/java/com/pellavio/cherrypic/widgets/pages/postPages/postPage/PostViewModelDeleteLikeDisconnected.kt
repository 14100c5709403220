/*
 * Invokes the caller's internet-disconnected callback for removing a like, with no other work.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun deleteLikeDisconnected(onInternetDisconnected: () -> Unit) {
    onInternetDisconnected()
}
