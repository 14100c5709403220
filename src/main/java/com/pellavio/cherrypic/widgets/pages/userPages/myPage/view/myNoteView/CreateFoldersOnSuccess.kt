/*
 * Only invokes the given success callback; it creates nothing itself.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

internal suspend fun createFoldersOnSuccess(onSuccess: () -> Unit) {
    onSuccess()
}
