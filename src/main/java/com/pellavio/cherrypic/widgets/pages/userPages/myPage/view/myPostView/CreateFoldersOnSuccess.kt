package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

/**
 * Handles the success state for create folders.
 */
suspend inline fun MyPostViewModel.createFoldersOnSuccess(
    crossinline onSuccess: () -> Unit
) {
    // Success carries no payload, so the callback takes no arguments.
    onSuccess()
}
