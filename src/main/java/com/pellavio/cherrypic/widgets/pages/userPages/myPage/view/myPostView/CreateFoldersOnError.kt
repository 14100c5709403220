package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import com.pellavio.cherrypic.extensions.custom.ApiState

/**
 * Handles the error state for create folders.
 */
suspend inline fun MyPostViewModel.createFoldersOnError(
    crossinline onError: (String) -> Unit,
    response: ApiState<Unit>
) {
    // Only the response message is forwarded; any other state details are dropped.
    onError(response.message)
}
