/*
 * Invokes the supplied disconnected callback, with no arguments, for folder creation.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

private suspend fun createFoldersOnDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
