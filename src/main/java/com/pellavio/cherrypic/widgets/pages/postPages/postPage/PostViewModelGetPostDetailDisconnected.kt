/*
 * Runs the disconnection callback for loading post details, with no further handling.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun getPostDetailDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
