/*
 * Splits the user's raw text into a description and a tag list, sends both with the access token
 * and post ID to the repository's edit call, then either reports the error message or asks the
 * caller to refresh the post. The repository response is returned in both cases.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.post.EditPostResponseModel
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.string.getDescriptionAndTagListFromString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostPageEditPostViewModel.editPostDescription(
    userInputDescription: String,
    post: PostDetailValue,
    refreshPost: () -> Unit,
    onError: (String) -> Unit
): ApiState<EditPostResponseModel> {
    val (description, tagList) =
        getDescriptionAndTagListFromString(userInputDescription)
    val response = postRepo.editPostDescription(
        accessToken,
        postId = post.postId,
        description = description,
        tags = tagList
    )

    // Only onError is switched to the main dispatcher; refreshPost runs on whichever dispatcher
    // the caller is already using.
    if (response.isError()) withContext(Dispatchers.Main) {
        onError(response.message)
    } else {
        refreshPost()
    }
    return response
}
