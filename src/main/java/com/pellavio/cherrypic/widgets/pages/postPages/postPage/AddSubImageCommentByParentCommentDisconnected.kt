/*
 * Invokes the caller's disconnection callback once, directly, without suspending or doing other
 * work.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun addSubImageCommentByParentCommentDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
