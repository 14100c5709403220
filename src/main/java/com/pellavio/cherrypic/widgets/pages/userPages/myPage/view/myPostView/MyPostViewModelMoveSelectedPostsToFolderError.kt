/*
 * Passes the message from a failed move-posts-to-folder response straight to the onError callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun moveSelectedPostsToFolderError(
    onError: (String) -> Unit,
    response: ApiState<Unit>
){
    onError(response.message)
}
