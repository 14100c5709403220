/*
 * Handles the disconnected state for delete folders by running onDisconnected.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

suspend inline fun MyPostViewModel.deleteFoldersOnDisconnected(
    crossinline onDisconnected: () -> Unit
) {
    onDisconnected()
}
