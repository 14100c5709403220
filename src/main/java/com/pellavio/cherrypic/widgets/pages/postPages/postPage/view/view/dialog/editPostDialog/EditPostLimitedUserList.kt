/*
 * Replaces the post's limited user list with the IDs of the currently selected users. On any
 * result that is not a success, it reports the message on the main dispatcher. Otherwise it pushes
 * a copy of the post to observers under its post ID.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostPageEditPostViewModel.editPostLimitedUserList(
    post: PostDetailValue,
    onError: (String) -> Unit
): ApiState<Unit> {

    val newLimitedUserList = selectedUsers.map { it.userId }
    val response = postRepo.editPostLimitedUserList(
        accessToken,
        post.postId,
        newLimitedUserList
    )


    if (response.isNotSuccessFul()) withContext(Dispatchers.Main) {
        onError(response.message)
    } else {
        // Observers receive the same ID list that was sent to the server.
        _postObservable.notifyObservers(
            post.postId, post.copyChanges(
                limitedUsers = newLimitedUserList
            )
        )
    }

    return response
}
