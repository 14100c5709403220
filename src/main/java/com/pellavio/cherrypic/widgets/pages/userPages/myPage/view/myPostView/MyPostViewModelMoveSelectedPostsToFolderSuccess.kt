/*
 * After a successful move of posts, this only calls onDisconnected.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

suspend fun moveSelectedPostsToFolderSuccess(
    onDisconnected: () -> Unit
){
    onDisconnected()
}
