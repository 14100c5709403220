/*
 * Starts the first load of the user search list on the edit-post view model, but only when the
 * post view model reports a login; otherwise load does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog.PostPageEditPostViewModel

class InitSearchUsersAction(
    private val viewModel: PostViewModel,
    private val postPageEditPostViewModel: PostPageEditPostViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) {
    fun load() {
        if (viewModel.isLogin()) {
            postPageEditPostViewModel.initLoadSearchUserList(
                onError = onError,
                onDisconnected = onDisconnected,
            )
        }
    }
}
