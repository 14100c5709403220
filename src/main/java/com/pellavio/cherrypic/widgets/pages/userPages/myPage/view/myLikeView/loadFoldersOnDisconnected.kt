/*
 * Invokes the supplied disconnected callback, with no arguments, for loading folders.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

private suspend fun loadFoldersOnDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
