/*
 * Invokes the supplied success callback, with no arguments, for folder creation.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

private suspend fun createFoldersOnSuccess(onSuccess: () -> Unit) {
    onSuccess()
}
