/*
 * Invokes the disconnection callback for a post-description edit and does nothing more.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

suspend fun editPostDescriptionDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
