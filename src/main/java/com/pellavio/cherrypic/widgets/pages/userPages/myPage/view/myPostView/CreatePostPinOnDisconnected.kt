/*
 * Handles the disconnected state for create post pin by running onDisconnected.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

suspend inline fun MyPostViewModel.createPostPinOnDisconnected(
    crossinline onDisconnected: () -> Unit
) {
    onDisconnected()
}
