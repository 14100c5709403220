/*
 * Handles the disconnected state for delete post pin by running onDisconnected.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

suspend inline fun MyPostViewModel.deletePostPinOnDisconnected(
    crossinline onDisconnected: () -> Unit
) {
    onDisconnected()
}
