/*
 * Handles the disconnected state for create folders by running onDisconnected.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

suspend inline fun MyPostViewModel.createFoldersOnDisconnected(
    crossinline onDisconnected: () -> Unit
) {
    onDisconnected()
}
