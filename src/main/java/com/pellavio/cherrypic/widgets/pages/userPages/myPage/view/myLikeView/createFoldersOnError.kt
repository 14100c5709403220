/*
 * Passes the message of a folder-creation ApiState response to the caller's error callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

import com.pellavio.cherrypic.extensions.custom.ApiState

private suspend fun createFoldersOnError(
    onError: (String) -> Unit,
    response: ApiState<Unit>,
) {
    onError(response.message)
}
