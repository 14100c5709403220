/*
 * Invokes the supplied disconnected callback, with no arguments, for folder deletion.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

internal suspend fun deleteFoldersOnDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
