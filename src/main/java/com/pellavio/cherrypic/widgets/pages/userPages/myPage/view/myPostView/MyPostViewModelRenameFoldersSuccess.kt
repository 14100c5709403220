/*
 * After a successful folder rename, this only calls onDisconnected.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

suspend fun renameFoldersSuccess(
    onDisconnected: () -> Unit
){
    onDisconnected()
}
